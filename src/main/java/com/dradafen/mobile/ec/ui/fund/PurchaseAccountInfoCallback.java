/*
 * Handles the account reply for the purchase screen: it maps the JSON to AccountInfo, copies the
 * balance and two subscription amounts onto the activity, then shows the payment method; errors go
 * to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * 获取账户成功回调
 *
 */
class PurchaseAccountInfoCallback implements DataCallback {
	final FundPurchaseActivity activity;
	
	PurchaseAccountInfoCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObject) throws Exception {
		// If mapping throws, onSuccess exits before any activity field is changed and
		// showPaymentMethod is not called.
		AccountInfo accountInfo = (AccountInfo) JsonMapper.fromJsonObject(jsonObject, AccountInfo.class);
		// baseAmount takes currentSubAmt and amountStep takes minSubAmt. All three are set before
		// showPaymentMethod runs.
		activity.balance = accountInfo.getBalance();
		activity.baseAmount = accountInfo.getCurrentSubAmt();
		activity.amountStep = accountInfo.getMinSubAmt();
		activity.showPaymentMethod();
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
