/*
 * Parses the "fund" object into FundShareInfo and hands it to the details activity's
 * processShareInfo; errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class ShareInfoCallback implements DataCallback {
	final FundDetailsActivity activity;

	ShareInfoCallback(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		// A missing "fund" object throws JSONException, so processShareInfo is never called.
		FundShareInfo result = (FundShareInfo) JsonMapper.fromJsonObject(data
				.getJSONObject("fund"), FundShareInfo.class);
		activity.processShareInfo(result);
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
