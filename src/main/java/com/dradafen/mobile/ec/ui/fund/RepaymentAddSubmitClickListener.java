/*
 * Click handler on FundPledgeRepaymentAddActivity whose clicks, after tracing, all go to
 * requestPledgeRateTip; the listener itself sends nothing else.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepaymentAddSubmitClickListener implements View.OnClickListener {

	final FundPledgeRepaymentAddActivity activity;

	RepaymentAddSubmitClickListener(FundPledgeRepaymentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.requestPledgeRateTip();
	}
}
