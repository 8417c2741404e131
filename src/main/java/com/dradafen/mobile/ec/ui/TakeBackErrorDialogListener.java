/*
 * Click listener with an empty onClick, used by TakeBackSubmitCallback for the OK button of its
 * 8004 error dialog.
 */
package com.dradafen.mobile.ec.ui;

import android.content.DialogInterface;

class TakeBackErrorDialogListener implements DialogInterface.OnClickListener {

	final TakeBackSubmitCallback owner;

	TakeBackErrorDialogListener(TakeBackSubmitCallback owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
