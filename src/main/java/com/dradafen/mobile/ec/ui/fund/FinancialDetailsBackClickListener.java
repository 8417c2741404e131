/*
 * Records the click with the NBS event tracer, then sends FinancialDetailsActivity back as if the
 * back key were pressed.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinancialDetailsBackClickListener implements View.OnClickListener {

	final FinancialDetailsActivity activity;

	FinancialDetailsBackClickListener(FinancialDetailsActivity fa) {
		activity = fa;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.onBackPressed();
	}
}
