/*
 * Fund name button on the profit query screen: it records the click and opens the fund selection
 * dialog through showFundSelectDialog.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProfitQueryClickListener implements View.OnClickListener {
	final FundProfitQueryActivity activity;

	ProfitQueryClickListener(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.showFundSelectDialog();
	}
}
