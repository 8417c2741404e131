/*
 * Handles the server's answer to a trade-password submission made from a TradePasswordDialog.
 */
package com.dradafen.mobile.ec.view;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;

import org.json.JSONObject;

/**
 * 交易密码确认结果：成功时关闭对话框，清除已缓存的账户信息（交易已改变余额），把返回的提示信息交给调用方；
 * 失败时清空输入并提示错误
 */
class SubmitCallback implements DataCallback {

	@Override
	public void onSuccess(JSONObject response) throws Exception {
		// The dialog is dismissed and the account cache cleared before the listener runs.
		this.dialog.dismiss();
		UserCacheDataSource.clearAccountCache();
		// A response without "info" makes getString throw out of onSuccess.
		this.dialog.listener.onConfirmed(response.getString("info"));
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// errorCode is unused; only the message reaches showTradeError.
		this.dialog.showTradeError(errorMessage);
	}

	SubmitCallback(TradePasswordDialog dialog) {
		this.dialog = dialog;
	}

	final TradePasswordDialog dialog;
}
