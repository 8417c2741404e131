/*
 * Click listener whose onClick does nothing. TakeBackCalcDescCallback uses it for the negative
 * button of its notice dialog.
 */
package com.dradafen.mobile.ec.ui;

import android.content.DialogInterface;

class TakeBackCalcCancelListener implements DialogInterface.OnClickListener {

	final TakeBackCalcDescCallback owner;

	TakeBackCalcCancelListener(TakeBackCalcDescCallback owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
