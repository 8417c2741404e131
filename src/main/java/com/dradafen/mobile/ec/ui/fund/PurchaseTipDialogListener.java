/*
 * Confirm button handler for the tip dialog; onClick has no body, so pressing the button runs no
 * code here.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.DialogInterface;

class PurchaseTipDialogListener implements DialogInterface.OnClickListener {
	final PurchaseTipClickListener parent;

	PurchaseTipDialogListener(PurchaseTipClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
