/*
 * Result handler for the identity check. On success it adds the server's serialNo to the launching
 * intent as param_serialno and finishes with RESULT_OK; on error it defers to the activity's
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.security;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class VerifyIdentityCallback implements DataCallback {
	final VerifyIdentityActivity host;
	VerifyIdentityCallback(VerifyIdentityActivity host) {
		this.host=host;
	}
	@Override
	public void onSuccess(JSONObject obj) throws Exception {
		Intent intent = host.getIntent();
		if(intent == null) {
			intent = new Intent();
		}
		intent.putExtra("param_serialno", obj.getString("serialNo"));
		host.setResult(Activity.RESULT_OK, intent);
		host.finish();
	}

	@Override
	public void onError(int code, String msg) {
		host.handleErrorCode(code, msg);
	}
}
