/*
 * Cancel-button listener for the close-bank-card prompt; it takes no action, so closeTradeBankCard
 * is not called.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;

class WithdrawCloseCancelListener implements DialogInterface.OnClickListener{

	final BankcardSecurityOptionClickListener owner;

	WithdrawCloseCancelListener(BankcardSecurityOptionClickListener owner ){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//NOOP
	}
}
