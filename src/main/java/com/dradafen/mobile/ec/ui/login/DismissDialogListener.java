/*
 * Dialog button handler whose only action is to dismiss the dialog.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final LoginActivity activity;

	DismissDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

	}
}
