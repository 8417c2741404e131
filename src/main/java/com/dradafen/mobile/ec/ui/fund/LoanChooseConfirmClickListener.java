/*
 * Confirm-button handler that reports the tap to NBSEventTrace and then calls the fragment's
 * openRulePage, the same call LoanChooseClickListener makes.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoanChooseConfirmClickListener implements View.OnClickListener {
	final FundLoanListChooseFragment fragment;

	LoanChooseConfirmClickListener(FundLoanListChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.openRulePage();
	}
}
