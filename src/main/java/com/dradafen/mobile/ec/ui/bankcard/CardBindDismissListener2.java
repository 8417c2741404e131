/*
 * Dialog button listener for the card-binding screen; a click only dismisses the dialog it belongs
 * to, with no further action.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindDismissListener2 implements DialogInterface.OnClickListener {
	final CardBindActivity activity;

	CardBindDismissListener2(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
