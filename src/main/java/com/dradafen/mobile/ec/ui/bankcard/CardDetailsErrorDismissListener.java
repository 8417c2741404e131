/*
 * Sure button of the alert raised for error codes 4207 to 4209 in CardDetailsApiCallback; it only
 * closes the alert.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardDetailsErrorDismissListener implements DialogInterface.OnClickListener {
	final CardDetailsApiCallback callback;

	CardDetailsErrorDismissListener(CardDetailsApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
