/*
 * Opens the in-app web view on BaseDataSource.pledgeFaqVipUrl, titled with the bind_card_problem
 * string.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeRootRuleClickListener implements View.OnClickListener {
	final FundPledgeRepaymentRootActivity activity;

	PledgeRootRuleClickListener(FundPledgeRepaymentRootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// PledgeWebRuleClickListener opens this same link, but with the fund_pledge_rule title
		// instead.
		activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(
				WebViewActivity.EXTRA_TITLE, activity.getString(R.string.bind_card_problem))
				.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.pledgeFaqVipUrl));
	}
}
