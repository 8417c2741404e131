/*
 * Click handler on the details web view screen that records the click with NBSEventTrace and then
 * passes the screen's current briefInfo to its openReservedCode.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailsRenewClickListener implements View.OnClickListener {

	final TopFinancialDetailsWebViewActivity activity;
	
	DetailsRenewClickListener(TopFinancialDetailsWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.openReservedCode(activity.briefInfo);
	}
}
