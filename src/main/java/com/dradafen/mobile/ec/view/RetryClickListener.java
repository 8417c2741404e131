/*
 * Dismisses the error prompt and shows the trade-password dialog again.
 */
package com.dradafen.mobile.ec.view;

import android.content.DialogInterface;

/**
 * 交易密码错误后重试：重新打开已清空的输入框
 */
class RetryClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Reopens the same TradePasswordDialog instance, not a new one.
		this.dialog.show();
	}

	RetryClickListener(TradePasswordDialog dialog) {
		this.dialog = dialog;
	}

	final TradePasswordDialog dialog;
}
