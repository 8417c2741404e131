/*
 * On success, closes EnterAuthCodeActivity with RESULT_OK and hands back the intent that launched
 * it, so the caller gets its own extras echoed. A new empty intent is used if getIntent returns
 * null. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class FinishResultCallback implements DataCallback {

	/**
	 * Activity接口
	 */
	final EnterAuthCodeActivity activity;

	FinishResultCallback(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		Intent intent = activity.getIntent();
		if(intent == null){
			intent = new Intent();
		}
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}

	@Override
	public void onError(int errorCode, String message) {
		this.activity.handleErrorCode(errorCode, message);
	}
}
