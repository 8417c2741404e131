/*
 * Dialog button listener whose single action is dismissing the dialog it belongs to.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 仅关闭弹窗
 */
class DismissOnlyListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	DismissOnlyListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
