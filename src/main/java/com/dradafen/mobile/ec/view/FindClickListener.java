/*
 * Button handler for the trade-password error prompt. It closes the prompt and opens the
 * trade-password retrieval screen from the dialog's activity.
 */
package com.dradafen.mobile.ec.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.security.RetrieveTradePwdActivity;

/**
 * 交易密码错误后找回交易密码
 */
class FindClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// this.dialog is the TradePasswordDialog, which is a different object from the
		// DialogInterface that was just dismissed.
		this.dialog.activity.startActivity(new Intent(this.dialog.activity, RetrieveTradePwdActivity.class));
	}

	FindClickListener(TradePasswordDialog dialog) {
		this.dialog = dialog;
	}

	final TradePasswordDialog dialog;
}
