/*
 * When the help control on the card-binding screen is tapped, it records the click and opens the
 * FAQ page at BaseDataSource.faqUrl in the app's web view screen, titled with the bind-card help
 * string.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardBindHelpClickListener implements View.OnClickListener {

	final CardBindActivity activity;

	CardBindHelpClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.startActivity((new Intent(activity, WebViewActivity.class)).putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.bind_card_help_title)).putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.faqUrl));
	}
}
