/*
 * Help button on the profit query screen. It opens the in-app web view on
 * BaseDataSource.faqFundProfitUrl with the option_trade_notification_alert_help title, matching
 * the fragment's ProfitHelpClickListener.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProfitQueryHelpClickListener implements View.OnClickListener {
	final FundProfitQueryActivity activity;

	ProfitQueryHelpClickListener(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startActivity(new Intent(activity, WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.option_trade_notification_alert_help))
				.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.faqFundProfitUrl));
	}
}
