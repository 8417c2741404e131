/*
 * Dialog button listener that dismisses the dialog first and then calls the activity's logout.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;

/**
 * 关闭弹窗，并退出登录
 */
class DismissAndRetryListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	DismissAndRetryListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.logout();
	}

}
