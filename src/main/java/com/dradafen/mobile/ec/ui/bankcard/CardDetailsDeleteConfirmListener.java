/*
 * Sure button of the delete dialog on the card details screen: it closes the dialog, then asks the
 * activity to run checkCanDelete.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardDetailsDeleteConfirmListener implements DialogInterface.OnClickListener {
	final CardDetailsActivity activity;

	CardDetailsDeleteConfirmListener(CardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.checkCanDelete();
	}
}
