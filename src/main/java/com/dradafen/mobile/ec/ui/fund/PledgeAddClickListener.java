/*
 * Submit button listener for the add-pledge screen: it records the click with the event tracer,
 * then calls submitPledgeAdd on the activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeAddClickListener implements View.OnClickListener {
	final FundPledgeRepaymentAddActivity activity;

	PledgeAddClickListener(FundPledgeRepaymentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.submitPledgeAdd();
	}
}
