/*
 * Negative-button handler for the already-registered dialog; it holds its owning callback but does
 * nothing when clicked.
 */
package com.dradafen.mobile.ec.ui.register;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final RegisterStepOneCallback owner;
	
	CancelDialogListener(RegisterStepOneCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
