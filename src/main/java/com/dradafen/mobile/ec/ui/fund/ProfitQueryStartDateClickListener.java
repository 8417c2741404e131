/*
 * Start date button on the profit query screen: it records the click and opens the date picker for
 * the start field by passing true to showDatePicker.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProfitQueryStartDateClickListener implements View.OnClickListener {
	final FundProfitQueryActivity activity;

	ProfitQueryStartDateClickListener(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.showDatePicker(true);
	}
}
