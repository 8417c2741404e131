/*
 * Starts FundLoanRootActivity on target page 3 from the loan list.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoanListApplyClickListener implements View.OnClickListener {
	final FundLoanListFragment fragment;

	LoanListApplyClickListener(FundLoanListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Launched from the fragment with request code 42, so the result comes back to the
		// fragment's onActivityResult.
		fragment.startActivityForResult(new Intent(fragment.getActivity(),
				FundLoanRootActivity.class).putExtra(
				"param_type_target_page", 3),
				42);
	}
}
