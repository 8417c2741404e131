/*
 * On success, shows a TradePasswordDialog on FundMipDetailsActivity with the response's "serialNo"
 * and "info". The dialog's confirmation goes to a MipDetailsConfirmListener holding this callback.
 * Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class MipDetailsDialogCallback implements DataCallback {

	/** 外部类的引用 */
	final FundMipDetailsActivity parent;

	MipDetailsDialogCallback(FundMipDetailsActivity activity) {
		parent = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		String msg = data.getString("info");
		TradePasswordDialog dialog = new TradePasswordDialog(parent,
				data.getString("serialNo"), msg, new MipDetailsConfirmListener(this));
		dialog.show();
	}

	@Override
	public void onError(int errorCode, String message) {
		parent.handleErrorCode(errorCode, message);
	}
}
