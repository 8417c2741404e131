/*
 * Dialog button listener that dismisses the dialog and opens WebViewActivity on
 * BaseDataSource.faqUrl, titled with the bind-fault button text.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;

/**
 * 错误弹窗，打开绑卡失败说明页面
 */
class OpenWebHelpListener implements DialogInterface.OnClickListener {

	private final CardBindActivity activity;

	OpenWebHelpListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The link is read from the static field when the button is pressed, so it reflects its
		// value at that moment.
		Intent intent = new Intent(activity, WebViewActivity.class)
		.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.bind_card_dialog_bindfault_btn))
		.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.faqUrl);
		activity.startActivity(intent);
	}

}
