/*
 * Repayment submit button: it records the click and calls confirmRepayment(false), whereas the
 * balance check path calls it with true.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeRootSubmitClickListener implements View.OnClickListener {
	final FundPledgeRepaymentRootActivity activity;

	PledgeRootSubmitClickListener(FundPledgeRepaymentRootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.confirmRepayment(false);
	}
}
