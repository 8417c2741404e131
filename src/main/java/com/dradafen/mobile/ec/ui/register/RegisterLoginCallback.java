/*
 * Handles the login response after registration. It maps the JSON into a UserLoginResult, records
 * the login flag, and stores the account number, customer number and logged-in flags in
 * preferences. It then returns RESULT_OK and closes the activity, while errors are passed to the
 * activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.register;

import android.app.Activity;

import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import org.json.JSONObject;

class RegisterLoginCallback implements DataCallback {
	
	final RegisterSetLoginPasswordActivity activity;
	
	RegisterLoginCallback(RegisterSetLoginPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject data) throws Exception {
		UserLoginResult loginResult = (UserLoginResult) JsonMapper.fromJsonObject(data, UserLoginResult.class);
		LoginStatus.getInstance().setLoginFlag(loginResult.getLoginFlag());
		PreferencesHelper.savePreference(activity, "account", loginResult.getMobileNo());
		PreferencesHelper.savePreference(activity, "preferences_login_states", true);
		PreferencesHelper.savePreference(activity, "loginState", true);
		PreferencesHelper.savePreference(activity, "preferences_custno", loginResult.getCustNo());
		// The result must be set before finish so that the caller's onActivityResult receives
		// RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
	@Override
	public void onError(int errorCode, String errorMsg) {
		activity.handleErrorCode(errorCode, errorMsg);
	}
	
}
