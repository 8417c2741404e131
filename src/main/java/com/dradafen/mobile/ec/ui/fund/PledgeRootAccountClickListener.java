/*
 * Account button on the repayment root screen: it posts to services/account/account without
 * parameters and hands the reply to PledgeRootBalanceCallback, which then chooses between repaying
 * and recharging.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.config.ApiClient;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeRootAccountClickListener implements View.OnClickListener {
	final FundPledgeRepaymentRootActivity activity;

	PledgeRootAccountClickListener(FundPledgeRepaymentRootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ApiClient.httpPost(activity, "services/account/account", null, false, new PledgeRootBalanceCallback(this));
	}
}
