/*
 * Dialog button handler that takes no action of its own.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {

	final GpLoginActivity activity;

	NoopDialogListener(GpLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
