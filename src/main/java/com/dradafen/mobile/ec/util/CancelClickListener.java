/*
 * Cancels the updater's progress dialog and sets its cancelled flag when the dialog's cancel
 * button is pressed.
 */
package com.dradafen.mobile.ec.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdateClickListener owner;

	CancelClickListener(UpdateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.owner.progressDialog.cancel();
		owner.owner.cancelled = true;
	}

}
