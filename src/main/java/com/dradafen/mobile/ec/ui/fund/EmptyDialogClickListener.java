/*
 * Positive-button handler for the loan-apply tip dialog; its onClick body is empty, so pressing
 * the button runs no code of its own.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final LoanApplyTipClickListener owner;

	EmptyDialogClickListener(LoanApplyTipClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
