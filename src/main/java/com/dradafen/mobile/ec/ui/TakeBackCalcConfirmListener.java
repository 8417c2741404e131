/*
 * Positive button of the calculation notice dialog. It dismisses the dialog, then opens the
 * take-back protocol through the activity.
 */
package com.dradafen.mobile.ec.ui;

import android.content.DialogInterface;

class TakeBackCalcConfirmListener implements DialogInterface.OnClickListener {

	final TakeBackCalcDescCallback owner;

	TakeBackCalcConfirmListener(TakeBackCalcDescCallback owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.openProtocol();
	}

}
