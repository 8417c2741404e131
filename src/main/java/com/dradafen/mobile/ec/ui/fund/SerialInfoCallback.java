/*
 * Takes the serial number and info text from the response and shows a TradePasswordDialog;
 * SerialDialogListener handles the confirmation.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class SerialInfoCallback implements DataCallback {
	final FundMipCreateActivity activity;

	SerialInfoCallback(FundMipCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		// Both "info" and "serialNo" must be present; a missing one throws JSONException before
		// the dialog appears.
		String info = data.getString("info");
		new TradePasswordDialog(activity, data.getString("serialNo"), info, new SerialDialogListener(this)).show();
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
