/*
 * On success, shows a TradePasswordDialog on FundMipEditActivity with the response's "serialNo"
 * and "info" text. The dialog is wired to an EditDialogConfirmListener that holds this callback so
 * it can reach the activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class EditDialogCallback implements DataCallback {

	/** 外部类的引用 */
	final FundMipEditActivity parent;
	
	EditDialogCallback(FundMipEditActivity activity){
		parent = activity;
	}
	
	@Override
	public void onSuccess(JSONObject data) throws Exception {
		String msg = data.getString("info");
		TradePasswordDialog dialog = new TradePasswordDialog(parent, data.getString("serialNo"), msg,new EditDialogConfirmListener(this));
		dialog.show();
	}

	@Override
	public void onError(int errorCode, String message) {
		parent.handleErrorCode(errorCode, message);
	}

}
