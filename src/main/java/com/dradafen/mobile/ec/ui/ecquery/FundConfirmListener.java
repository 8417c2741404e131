package com.dradafen.mobile.ec.ui.ecquery;

import android.content.Intent;

import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Handles the message the password dialog passes to onConfirmed. It drops three caches before opening
 * the result screen.
 */
class FundConfirmListener implements TradePasswordDialog.ErrorCallback {
	final FundTradeCallback callback;
	
	FundConfirmListener(FundTradeCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onConfirmed(String message) {
		// Removes the holdings entry kept in LoginStatus, in addition to the two
		// UserCacheDataSource caches below.
		LoginStatus.getInstance().remove("services/top_financial/holding_top_financial_aessets");
		UserCacheDataSource.clearHoldingFundAssetsCache();
		UserCacheDataSource.clearEcQueryCache(callback.trade);
		Intent intent = new Intent(callback.trade,UserOperationSucceedActivity.class);
		// The title here is the one EcQueryFundTrade handed to FundTradeCallback (top financial or fund).
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, callback.serialNo);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, message);
		callback.trade.startActivityForResult(intent,4);
	}
}
