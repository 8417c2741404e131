/*
 * Callback whose success does nothing with the response; only failures reach the activity, through
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class EmptyCallback implements DataCallback {
	final FundMipCreateActivity activity;

	EmptyCallback(FundMipCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
