/*
 * On click, reports the tap to NBSEventTrace and asks the details activity to request share info
 * for the fund.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundActionClickListener implements View.OnClickListener {
	final FundDetailsActivity activity;

	FundActionClickListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.requestShareInfo();
	}
}
