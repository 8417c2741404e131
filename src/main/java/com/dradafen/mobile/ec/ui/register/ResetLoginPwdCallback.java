/*
 * Handles the reset-login-password request: on success it opens EnterAuthCodeActivity with code
 * type 1, the phone number and the returned serial number under request code 23, and errors go to
 * the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.register;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;

import org.json.JSONObject;

class ResetLoginPwdCallback implements DataCallback {
	
	final ResetLoginPwdActivity activity;
	final String phoneNo;
	
	ResetLoginPwdCallback(ResetLoginPwdActivity activity, String phoneNo) {
		this.activity = activity;
		this.phoneNo = phoneNo;
	}
	
	@Override
	public void onSuccess(JSONObject data) throws Exception {
		Intent intent = new Intent(activity, EnterAuthCodeActivity.class);
		intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO, phoneNo);
		intent.putExtra("param_serialno", data.getString("serialNo"));
		// Registration passes type 0 to the same screen; this flow passes 1.
		intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 1);
		activity.startActivityForResult(intent, 23);
	}
	
	@Override
	public void onError(int errorCode, String errorMsg) {
		activity.handleErrorCode(errorCode, errorMsg);
	}
	
}
