/*
 * Click handler that reports the tap to NBSEventTrace and then opens the rule page of the loan
 * choose fragment.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoanChooseClickListener implements View.OnClickListener {
	final FundLoanListChooseFragment fragment;

	LoanChooseClickListener(FundLoanListChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.openRulePage();
	}
}
