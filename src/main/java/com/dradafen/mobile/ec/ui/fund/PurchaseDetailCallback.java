/*
 * Maps the whole fund detail response to a FundDetailInfo for the purchase screen. It stores that
 * info with its status label from FundStatusUtils and binds it to the views; errors go to the
 * error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.util.FundStatusUtils;

import org.json.JSONObject;

class PurchaseDetailCallback implements DataCallback {
	final FundPurchaseActivity activity;

	PurchaseDetailCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		FundDetailInfo info = JsonMapper.fromJsonObject(root, FundDetailInfo.class);
		activity.purchaseInfo = info;
		activity.fundType = FundStatusUtils.getFundStatusLabel(info);
		// Both fields are assigned before bindFundDetail, so they already hold this response when
		// it runs.
		activity.bindFundDetail(info);
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
