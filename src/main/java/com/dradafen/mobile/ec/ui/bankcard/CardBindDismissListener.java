/*
 * Dialog button listener for the card-binding screen; clicking it closes its dialog and leaves the
 * screen as it is.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindDismissListener implements DialogInterface.OnClickListener {
	final CardBindActivity activity;

	CardBindDismissListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
