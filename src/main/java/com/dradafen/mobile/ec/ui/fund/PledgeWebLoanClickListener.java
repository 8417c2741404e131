/*
 * Loan button on the pledge web screen: it records the click and starts FundLoanRootActivity for a
 * result with request code 42, passing 3 under param_type_target_page.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeWebLoanClickListener implements View.OnClickListener {
	final FundPledgeWebActivity activity;

	PledgeWebLoanClickListener(FundPledgeWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startActivityForResult(new Intent(activity, FundLoanRootActivity.class)
				.putExtra("param_type_target_page", 3),
				42);
	}
}
