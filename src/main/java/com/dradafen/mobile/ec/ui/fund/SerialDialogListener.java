/*
 * After the trade password dialog confirms, opens UserOperationSucceedActivity with the
 * create-screen title and the transaction serial as its content.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class SerialDialogListener implements TradePasswordDialog.ErrorCallback {
	final SerialInfoCallback callback;

	SerialDialogListener(SerialInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onConfirmed(String transactionSerial) {
		Intent intent = new Intent(callback.activity, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, callback.activity.getString(R.string.fund_mip_create_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, transactionSerial);
		// Request code 4 returns the success page's result to the create activity, reached through
		// the owning SerialInfoCallback.
		callback.activity.startActivityForResult(intent, 4);
	}
}
