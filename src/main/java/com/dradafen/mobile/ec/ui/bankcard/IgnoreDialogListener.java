/*
 * Dialog button listener whose onClick has no body, so any closing is left to the dialog itself.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 点击后不做处理
 */
class IgnoreDialogListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	IgnoreDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
