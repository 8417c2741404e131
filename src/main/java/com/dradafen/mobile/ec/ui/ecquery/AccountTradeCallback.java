/*
 * Handles the server reply to an account trade request made from EcQueryAccountTrade. On success
 * it reads "info" and "serialNo" and shows a TradePasswordDialog, which reports its confirmation
 * to AccountConfirmListener. On error it passes the code and message to the screen's
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class AccountTradeCallback implements DataCallback {
	final EcQueryAccountTrade trade;
	
	AccountTradeCallback(EcQueryAccountTrade trade){
		this.trade = trade;
	}
	
	@Override
	public void onSuccess(JSONObject jsonData) throws Exception {
		String info = jsonData.getString("info");
				
		new TradePasswordDialog(trade, jsonData.getString("serialNo"), info, new AccountConfirmListener(this)).show();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		trade.handleErrorCode(errorCode, errorMessage);
	}
}
