/*
 * Takes the submission reply for a purchase and opens a TradePasswordDialog with its serialNo and
 * info, whose confirmation PurchaseConfirmListener handles; errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

/**
 * 基金购买/定投 提交服务成功回调
 * 
 */
class PurchaseSubmitCallback implements DataCallback {
	final FundPurchaseActivity activity;

	PurchaseSubmitCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws Exception {
		// A missing info or serialNo key throws, so no dialog appears.
		String info = jsonObject.getString("info");
		new TradePasswordDialog(activity, jsonObject.getString("serialNo"),
				info, new PurchaseConfirmListener(this)).show();
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
