/*
 * Confirm-button listener for the close-bank-card prompt; it reaches the activity through its
 * owning click listener and calls closeTradeBankCard.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;

class WithdrawCloseConfirmListener implements DialogInterface.OnClickListener{

	final BankcardSecurityOptionClickListener owner;

	WithdrawCloseConfirmListener(BankcardSecurityOptionClickListener owner ){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.closeTradeBankCard();
	}
}
