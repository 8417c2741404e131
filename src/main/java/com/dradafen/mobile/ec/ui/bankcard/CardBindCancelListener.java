/*
 * Dialog button listener for the card-binding screen; a click closes the dialog that raised it and
 * does nothing else.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindCancelListener implements DialogInterface.OnClickListener {
	final CardBindActivity activity;

	CardBindCancelListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
