/*
 * On success, starts step two of the login-password change, carrying the response's serialNo;
 * errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class ModifyLoginPwdStepOneCallback implements DataCallback {

	final ModifyLoginPwdStepOneActvity activity;

	ModifyLoginPwdStepOneCallback(ModifyLoginPwdStepOneActvity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		Intent intent = new Intent(activity, ModifyLoginPwdStepTwoActivity.class);
		// getString throws if serialNo is missing, so step two never starts without it.
		intent.putExtra("serialNo", data.getString("serialNo"));
		activity.startActivity(intent);
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}

}
