/*
 * Dialog button that closes the dialog and then finishes the web card-binding screen, without
 * setting a result code here.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindWebFinishListener implements DialogInterface.OnClickListener {
	final CardBindWebActivity activity;

	CardBindWebFinishListener(CardBindWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
