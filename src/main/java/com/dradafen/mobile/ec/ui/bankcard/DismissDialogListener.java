/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 关闭弹窗
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	DismissDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
