/*
 * Makes the same launch as the apply button: FundLoanRootActivity on target page 3 with request
 * code 42.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoanRootResultClickListener implements View.OnClickListener {
	final FundLoanListFragment fragment;

	LoanRootResultClickListener(FundLoanListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Request code 42 routes the returned result to the fragment's onActivityResult.
		fragment.startActivityForResult(new Intent(fragment.getActivity(),
				FundLoanRootActivity.class).putExtra(
				"param_type_target_page", 3),
				42);
	}
}
