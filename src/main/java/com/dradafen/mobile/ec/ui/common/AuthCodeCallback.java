/*
 * Handles the reply to a request made from EnterAuthCodeActivity. Success only locks the resend
 * button through disableResend and leaves the screen open. Errors go to the activity's shared
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class AuthCodeCallback implements DataCallback {

	/** Activity接口 */
	final EnterAuthCodeActivity activity;

	AuthCodeCallback(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		activity.disableResend();
	}
	
	@Override
	public void onError(int errorCode, String message) {
		this.activity.handleErrorCode(errorCode, message);
	}
}
