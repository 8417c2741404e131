/*
 * Confirm-button listener for the close-credit-pay prompt: it dismisses the dialog, then reaches
 * the activity through its owning click listener to close credit pay.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;

class CreditPayConfirmListener implements DialogInterface.OnClickListener{

	final CreditPayOptionClickListener owner;

	CreditPayConfirmListener(CreditPayOptionClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.closeCreditPay();
	}
}
