/*
 * Cancel-button listener for the close-credit-pay prompt; it takes no action, so closeCreditPay is
 * not called.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;

class CreditPayCancelListener implements DialogInterface.OnClickListener{

	final CreditPayOptionClickListener owner;

	CreditPayCancelListener(CreditPayOptionClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// NOOP
	}
}
