/*
 * Dialog button listener for the card details screen; a click closes its dialog and triggers
 * nothing further.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardDetailsDismissListener implements DialogInterface.OnClickListener {

	final CardDetailsActivity activity;

	CardDetailsDismissListener(CardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
