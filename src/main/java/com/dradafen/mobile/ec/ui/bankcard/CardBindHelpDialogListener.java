/*
 * Dialog-button form of the help link: it first closes the dialog, then opens the FAQ page at
 * BaseDataSource.faqUrl in the web view screen under the bind-card help title.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;

class CardBindHelpDialogListener implements DialogInterface.OnClickListener {

	final CardBindActivity activity;

	CardBindHelpDialogListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity((new Intent(activity, WebViewActivity.class)).putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.bind_card_help_title)).putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.faqUrl));
	}
}
