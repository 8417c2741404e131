/*
 * Handles the add-pledge confirmation response by opening a trade password dialog built from the
 * response's serialNo and info, with PledgeAddSuccessListener attached; errors go to the
 * activity's error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class PledgeAddConfirmCallback implements DataCallback {
	final FundPledgeRepaymentAddActivity activity;

	PledgeAddConfirmCallback(FundPledgeRepaymentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		// Both keys are read with getString, which throws if either is absent, so the dialog is
		// only shown when both exist.
		TradePasswordDialog dialog = new TradePasswordDialog(activity, root.getString("serialNo"),
				root.getString("info"), new PledgeAddSuccessListener(this));
		dialog.show();
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
