/*
 * Dialog button listener whose onClick is empty, so a click triggers no code here.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 什么都不做的确认弹窗
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	NoOpDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
