/*
 * End date button on the profit query screen: it records the click and opens the date picker for
 * the end field by passing false to showDatePicker.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProfitQueryEndDateClickListener implements View.OnClickListener {
	final FundProfitQueryActivity activity;

	ProfitQueryEndDateClickListener(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.showDatePicker(false);
	}
}
