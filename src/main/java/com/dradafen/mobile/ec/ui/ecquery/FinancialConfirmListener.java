package com.dradafen.mobile.ec.ui.ecquery;

import android.content.Intent;

import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Handles the message the password dialog passes to onConfirmed. It clears the holdings and query
 * caches, then opens the result screen under the financial title.
 */
class FinancialConfirmListener implements TradePasswordDialog.ErrorCallback {
	final FinancialTradeCallback callback;
	
	FinancialConfirmListener(FinancialTradeCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onConfirmed(String message) {
		UserCacheDataSource.clearHoldingFundAssetsCache();
		UserCacheDataSource.clearEcQueryCache(callback.trade);
		Intent intent = new Intent(callback.trade,UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, callback.trade.getString(R.string.ec_query_trade_financial_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, message);
		callback.trade.startActivityForResult(intent,4);
	}
}
