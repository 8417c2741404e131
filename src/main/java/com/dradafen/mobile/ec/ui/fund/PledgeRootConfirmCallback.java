/*
 * Handles the repayment confirmation response by opening a trade password dialog with the
 * response's serialNo and info. The isXjb flag is kept only so PledgeRootSuccessListener can pick
 * the matching success texts; errors go to the error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class PledgeRootConfirmCallback implements DataCallback {
	final FundPledgeRepaymentRootActivity activity;
	final boolean isXjb;

	PledgeRootConfirmCallback(FundPledgeRepaymentRootActivity activity, boolean isXjb) {
		this.activity = activity;
		this.isXjb = isXjb;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		TradePasswordDialog dialog = new TradePasswordDialog(activity, root.getString("serialNo"),
				root.getString("info"), new PledgeRootSuccessListener(this));
		dialog.show();
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
