/*
 * Dialog button listener that dismisses the dialog and then calls selectYltChannel on the
 * activity.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	RetryDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.selectYltChannel();
	}

}
