/*
 * Records the click with the NBS event tracer, then triggers back navigation on the activity that
 * hosts the FundNoPurchaseFeeList fragment.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundNoPurchaseFeeBackClickListener implements View.OnClickListener {

	final FundNoPurchaseFeeList fragment;

	FundNoPurchaseFeeBackClickListener(FundNoPurchaseFeeList fs) {
		fragment = fs;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.getActivity().onBackPressed();
	}
}
