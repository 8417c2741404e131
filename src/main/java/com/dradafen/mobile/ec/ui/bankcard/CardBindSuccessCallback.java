/*
 * Request callback for the card-binding screen; its onError passes the server code and message on
 * to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class CardBindSuccessCallback implements DataCallback {

	final CardBindActivity activity;

	CardBindSuccessCallback(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws Exception {
	}

	@Override
	public void onError(int code, String message) {
		activity.handleErrorCode(code, message);
	}
}
