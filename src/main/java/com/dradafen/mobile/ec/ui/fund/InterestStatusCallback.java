/*
 * Syncs the favorite checkbox and the fund's interest status with the server's "status" field.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class InterestStatusCallback implements DataCallback {
	final FundDetailsActivity activity;

	InterestStatusCallback(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		activity.favoriteCheckBox.setChecked("1".equals(data.getString("status")));
		// Status is normalized to "1" or "0", the values FavoriteClickListener tests. A missing
		// field throws JSONException instead.
		activity.fundDetail.setInterestStatus("1".equals(data
				.getString("status")) ? "1" : "0");
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
