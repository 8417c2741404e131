/*
 * Sure button of the web card-binding error dialog.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

class CardBindWebConfirmListener implements DialogInterface.OnClickListener {
	final CardBindWebApiCallback callback;

	CardBindWebConfirmListener(CardBindWebApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Result code 1 equals Activity.RESULT_FIRST_USER, which lets the caller tell this exit
		// apart from the RESULT_OK (-1) success path.
		callback.activity.setResult(1);
		callback.activity.finish();
	}
}
