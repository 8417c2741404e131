/*
 * Dialog button listener that dismisses the dialog and then asks the activity to switch to the YLT
 * channel.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	ReloadDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.selectYltChannel();
	}

}
