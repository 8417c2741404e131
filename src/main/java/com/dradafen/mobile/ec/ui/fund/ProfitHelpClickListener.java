/*
 * Help button on the profit fragment. It opens the in-app web view on
 * BaseDataSource.faqFundProfitUrl with the option_trade_notification_alert_help title, as
 * ProfitQueryHelpClickListener does from the query activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProfitHelpClickListener implements View.OnClickListener {
	final FundProfitFragment fragment;

	ProfitHelpClickListener(FundProfitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// fragment.getActivity() is the context here, so this must only run while the fragment is
		// attached.
		fragment.startActivity(new Intent(fragment.getActivity(), WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_TITLE, fragment.getString(R.string.option_trade_notification_alert_help))
				.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.faqFundProfitUrl));
	}
}
