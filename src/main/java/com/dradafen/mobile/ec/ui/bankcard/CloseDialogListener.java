/*
 * Dialog button listener that dismisses the dialog and takes no other action, whichever button was
 * pressed.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 关闭弹窗，点击后什么不做
 */
class CloseDialogListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	CloseDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
