/*
 * On success, returns the reply's "loginFlag" and "serialNo" to the caller under PARAM_LOGIN_FLAG
 * and "param_serialno", then closes the screen. JSONObject.getString throws when a key is missing,
 * so both keys must be present. Otherwise the exception leaves onSuccess before setResult and the
 * screen stays open. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.register.ResetLoginPwdActivity;

import org.json.JSONObject;

class LoginFlagCallback implements DataCallback {

	/**
	 * Activity接口
	 */
	final EnterAuthCodeActivity activity;

	LoginFlagCallback(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		Intent intent = new Intent();
		intent.putExtra(ResetLoginPwdActivity.PARAM_LOGIN_FLAG,data.getString("loginFlag"));
		intent.putExtra("param_serialno",data.getString("serialNo"));
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}

	@Override
	public void onError(int errorCode, String message) {
		this.activity.handleErrorCode(errorCode, message);
	}
}
