/*
 * Dialog button listener that dismisses the dialog whichever button was pressed and does nothing
 * more.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 关闭弹窗
 */
class HideDialogListener implements DialogInterface.OnClickListener {
	
	private final CardBindActivity activity;

	HideDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
