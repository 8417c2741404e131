/*
 * Handles the server reply to a fund trade request made from EcQueryFundTrade. On success it shows
 * a TradePasswordDialog built from the reply's "serialNo" and "info", which reports its
 * confirmation to FundConfirmListener. On error it passes the code and message to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class FundTradeCallback implements DataCallback {
	final EcQueryFundTrade trade;
	/**
	 * This value is not the dialog's serial number, which comes from the reply;
	 * FundConfirmListener puts it in as the result screen's title.
	 */
	final String serialNo;
	
	FundTradeCallback(EcQueryFundTrade trade,String serialNo){
		this.trade = trade;
		this.serialNo = serialNo;
	}
	
	@Override
	public void onSuccess(JSONObject jsonData) throws Exception {
		String info = jsonData.getString("info");
		
		new TradePasswordDialog(trade, jsonData.getString("serialNo"), info, new FundConfirmListener(this)).show();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		trade.handleErrorCode(errorCode, errorMessage);
	}
}
