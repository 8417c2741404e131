/*
 * Handles the reply to the redemption request. On success it reads info and serialNo and shows a
 * trade password dialog, whose confirm listener opens the success page. Errors go to the
 * activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class FinancialRedeemResultCallback implements DataCallback {
	final FinancialRedeemActivity activity;
	/**
	 * Kept for the dialog listener, which uses it as the success page title.
	 */
	final String title;

	FinancialRedeemResultCallback ( FinancialRedeemActivity activity, String title ) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		String info = json.getString("info");
		new TradePasswordDialog(
				activity,
				json.getString("serialNo"),
				info,
				new FinancialRedeemDialogListener(this)).show();
		
	}

	@Override
	public void onError ( int errorCode, String errorMessage ) {
		activity.handleErrorCode(errorCode,errorMessage);
		
	}
	
}
