/*
 * Button listener on the repayment root screen that records the click and then opens the
 * add-pledge flow through openPledgeAdd.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeRootClickListener implements View.OnClickListener {
	final FundPledgeRepaymentRootActivity activity;

	PledgeRootClickListener(FundPledgeRepaymentRootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.openPledgeAdd();
	}
}
