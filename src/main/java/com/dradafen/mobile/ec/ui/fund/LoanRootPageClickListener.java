/*
 * Opens FundLoanRootActivity on target page 2 from the loan list after reporting the tap to
 * NBSEventTrace, without asking for a result.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoanRootPageClickListener implements View.OnClickListener {
	final FundLoanListFragment fragment;

	LoanRootPageClickListener(FundLoanListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(fragment.getActivity(),
				FundLoanRootActivity.class);
		intent.putExtra("param_type_target_page", 2);
		fragment.startActivity(intent);
	}
}
