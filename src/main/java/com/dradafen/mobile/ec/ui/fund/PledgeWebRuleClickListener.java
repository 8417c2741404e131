/*
 * Rule button on the pledge web screen. It opens the in-app web view on
 * BaseDataSource.pledgeFaqVipUrl with the fund_pledge_rule title; the root screen's rule button
 * opens the same link under another title.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeWebRuleClickListener implements View.OnClickListener {
	final FundPledgeWebActivity activity;

	PledgeWebRuleClickListener(FundPledgeWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startActivity(new Intent(activity, WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.fund_pledge_rule))
				.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.pledgeFaqVipUrl));
	}
}
