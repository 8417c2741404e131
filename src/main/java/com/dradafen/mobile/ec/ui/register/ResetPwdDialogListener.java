/*
 * Positive-button handler of the already-registered dialog: it dismisses the dialog and opens
 * ResetLoginPwdActivity from the owning callback's activity under request code 8.
 */
package com.dradafen.mobile.ec.ui.register;

import android.content.DialogInterface;
import android.content.Intent;

class ResetPwdDialogListener implements DialogInterface.OnClickListener {
	
	final RegisterStepOneCallback owner;
	
	ResetPwdDialogListener(RegisterStepOneCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(owner.activity, ResetLoginPwdActivity.class);
		owner.activity.startActivityForResult(intent, 8);
	}
	
}
