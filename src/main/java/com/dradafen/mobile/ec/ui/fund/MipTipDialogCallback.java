/*
 * Shows a TradePasswordDialog on FundMipDetailsActivity built from the response's "serialNo" and
 * "info". Confirmation is handled by a MipTipConfirmListener that holds this callback. Errors go
 * to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class MipTipDialogCallback implements DataCallback {

	/** 外部类的引用 */
	final FundMipDetailsActivity parent;

	MipTipDialogCallback(FundMipDetailsActivity activity) {
		parent = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		String msg = data.getString("info");
		TradePasswordDialog dialog = new TradePasswordDialog(parent,
				data.getString("serialNo"), msg, new MipTipConfirmListener(this));
		dialog.show();
	}

	@Override
	public void onError(int errorCode, String message) {
		parent.handleErrorCode(errorCode, message);
	}
}
