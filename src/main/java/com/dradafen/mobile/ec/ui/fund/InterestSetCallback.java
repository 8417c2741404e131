/*
 * When the set-interest request succeeds, marks the fund as favorited through toggleCollect(true);
 * the response body is not read.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class InterestSetCallback implements DataCallback {
	final FundDetailsActivity activity;

	InterestSetCallback(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		activity.toggleCollect(true);
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
