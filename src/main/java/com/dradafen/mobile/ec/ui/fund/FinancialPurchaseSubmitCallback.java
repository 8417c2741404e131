/*
 * Takes the reply to a financial product purchase submission and opens a TradePasswordDialog with
 * its serialNo and info text, whose confirmation FinancialPurchaseConfirmListener handles; errors
 * go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

/**
 * 理财产品申购 提交服务成功回调
 * 
 */
class FinancialPurchaseSubmitCallback implements DataCallback {
	final FundPurchaseActivity activity;

	FinancialPurchaseSubmitCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws Exception {
		// getString throws when info or serialNo is missing, so onSuccess exits and no dialog
		// appears.
		String info = jsonObject.getString("info");
		new TradePasswordDialog(activity, jsonObject.getString("serialNo"),
				info, new FinancialPurchaseConfirmListener(this)).show();
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
