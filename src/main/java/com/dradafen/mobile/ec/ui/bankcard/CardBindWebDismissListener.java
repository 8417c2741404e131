/*
 * Dialog button listener for the web card-binding screen; a click closes the dialog and the screen
 * stays open.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindWebDismissListener implements DialogInterface.OnClickListener {
	final CardBindWebActivity activity;

	CardBindWebDismissListener(CardBindWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
