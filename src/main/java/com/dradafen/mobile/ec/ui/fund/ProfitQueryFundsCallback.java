/*
 * Loads the "funds" array of the response into the activity's fundHistoryList as FundHistoryInfo
 * items; errors go to the error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundHistoryInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class ProfitQueryFundsCallback implements DataCallback {
	final FundProfitQueryActivity activity;

	ProfitQueryFundsCallback(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		activity.fundHistoryList = JsonMapper.fromJsonArray(
				root.getJSONArray("funds"), FundHistoryInfo.class);
        // Starting the index at the list size selects the entry past the last fund, which
        // ProfitFundSelectListener treats as no single fund with an empty fundId.
        activity.selectedFundIndex = activity.fundHistoryList.size();
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
