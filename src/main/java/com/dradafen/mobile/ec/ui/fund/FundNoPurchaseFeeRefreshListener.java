/*
 * Records the click with the NBS event tracer, then calls the fragment's queryShareZeroFund.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundNoPurchaseFeeRefreshListener implements View.OnClickListener {

	final FundNoPurchaseFeeList fragment;

	FundNoPurchaseFeeRefreshListener(FundNoPurchaseFeeList fs) {
		fragment = fs;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.queryShareZeroFund();
	}
}
