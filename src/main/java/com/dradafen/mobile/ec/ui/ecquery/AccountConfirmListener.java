package com.dradafen.mobile.ec.ui.ecquery;

import android.content.Intent;

import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Handles the message the password dialog passes to onConfirmed. It clears the query cache and opens
 * the result screen under the account title.
 */
class AccountConfirmListener implements TradePasswordDialog.ErrorCallback {
	final AccountTradeCallback callback;
	
	AccountConfirmListener(AccountTradeCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onConfirmed(String message) {
		UserCacheDataSource.clearEcQueryCache(callback.trade);
		Intent intent = new Intent(callback.trade,UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, callback.trade.getString(R.string.ec_query_trade_account_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, message);
		// The result screen is started with request code 4.
		callback.trade.startActivityForResult(intent,4);
	}
}
