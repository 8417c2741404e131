/*
 * Cancel button of the web card-binding error dialog; it closes the dialog and leaves the screen
 * open.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindWebCancelListener implements DialogInterface.OnClickListener {
	final CardBindWebApiCallback callback;

	CardBindWebCancelListener(CardBindWebApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
