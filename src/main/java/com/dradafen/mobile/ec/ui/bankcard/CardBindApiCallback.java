/*
 * Passes a card-binding response back to the activity: it stores any channel limit info in
 * serialNo and then calls onCardBindSuccess, while errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class CardBindApiCallback implements DataCallback {

	final CardBindActivity activity;

	CardBindApiCallback(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws Exception {
		// Without this key, serialNo keeps whatever value it held before.
		if (response.has("channelLimitInfo")) {
			this.activity.serialNo = response.getString("channelLimitInfo");
		}

		activity.onCardBindSuccess();
	}

	@Override
	public void onError(int code, String message) {
		activity.handleErrorCode(code, message);
	}
}
