/*
 * Receives the fund details response, maps its "fund" object to a FundShareInfo and passes it to
 * the activity's share task; errors go to the activity's error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class FinancialDetailsCallback implements DataCallback {
	final FinancialDetailsActivity activity;

	FinancialDetailsCallback(FinancialDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		// getJSONObject throws if "fund" is missing or not an object, so in that case the share
		// task never starts.
		FundShareInfo shareInfo = JsonMapper.fromJsonObject(root.getJSONObject("fund"), FundShareInfo.class);
		activity.startShareTask(shareInfo);
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
