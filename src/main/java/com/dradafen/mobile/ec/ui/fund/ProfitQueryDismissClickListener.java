/*
 * Close button for the query activity's popup, which ProfitRegionItemClickListener creates;
 * popupWindow must be set before this runs.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProfitQueryDismissClickListener implements View.OnClickListener {
	final FundProfitQueryActivity activity;

	ProfitQueryDismissClickListener(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.popupWindow.dismiss();
	}
}
