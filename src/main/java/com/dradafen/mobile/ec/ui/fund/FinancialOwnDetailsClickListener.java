/*
 * Handles clicks on the owned details screen: it traces each click and then leaves all work to the
 * activity, holding no state beyond that activity reference.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinancialOwnDetailsClickListener implements View.OnClickListener {
	
	final FinancialOwnDetailsActivity activity;

	FinancialOwnDetailsClickListener ( FinancialOwnDetailsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( View v ) {
		NBSEventTrace.onClickEvent(v);
		// Clicks go through openFinancialDetails rather than opening anything directly.
		activity.openFinancialDetails();
	}
	
}
