/*
 * Dialog button listener for the card-binding screen whose click handler runs no code of its own.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindEmptyDialogListener implements DialogInterface.OnClickListener {
	final CardBindActivity activity;

	CardBindEmptyDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
