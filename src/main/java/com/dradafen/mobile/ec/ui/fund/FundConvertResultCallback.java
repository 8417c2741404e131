/*
 * Handles the reply to the conversion request. On success it shows a trade password dialog built
 * from the reply's serialNo and info, and FundConvertDialogListener reacts when the user confirms.
 * Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class FundConvertResultCallback implements DataCallback {
	final FundConvertActivity activity;

	FundConvertResultCallback ( FundConvertActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		// A missing info or serialNo key makes getString throw JSONException, so no dialog is
		// shown.
		String info = json.getString("info");
		new TradePasswordDialog(activity, json.getString("serialNo"), info, new FundConvertDialogListener( this ) ).show();
		
	}
	
	@Override
	public void onError ( int errorCode, String errorMessage ) {
		activity.handleErrorCode(errorCode, errorMessage);
	}

}
