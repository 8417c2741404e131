/*
 * Handles the first registration request for a phone number. On success it opens
 * EnterAuthCodeActivity with code type 0, the server's serial number and the phone number,
 * expecting a result under request code 23. Error 2504 shows a dialog offering to cancel or reset
 * the login password; other errors go to the activity.
 */
package com.dradafen.mobile.ec.ui.register;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class RegisterStepOneCallback implements DataCallback {
	
	final RegisterStepOneActivity activity;
	final String phoneNo;
	
	RegisterStepOneCallback(RegisterStepOneActivity activity, String phoneNo) {
		this.activity = activity;
		this.phoneNo = phoneNo;
	}
	
	@Override
	public void onSuccess(JSONObject data) throws Exception {
		// getString throws JSONException if serialNo is absent, which leaves onSuccess without
		// starting the next screen.
		String serialno = data.getString("serialNo");
		Intent intent = new Intent(activity, EnterAuthCodeActivity.class);
		intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 0);
		intent.putExtra("param_serialno", serialno);
		intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO, phoneNo);
		activity.startActivityForResult(intent, 23);
	}
	
	@Override
	public void onError(int errorCode, String errorMsg) {
		// 2504: the phone number is already registered
		if (errorCode == 2504) {
			new AlertDialog2.AlertDialogBuilder(activity).setMessage("该号码已被注册\n您可以找回密码重新登录").setNegativeButton(activity.getString(R.string.public_btn_withhold), new CancelDialogListener(this)).setPositiveButton(activity.getString(R.string.reset_login_pwd_title), new ResetPwdDialogListener(this)).create().show();
		} else {
			activity.handleErrorCode(errorCode, errorMsg);
		}
	}
	
}
