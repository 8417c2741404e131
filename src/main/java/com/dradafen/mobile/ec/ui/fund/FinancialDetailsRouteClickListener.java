/*
 * Opens FundRouterActivity with target page code 5. The extras are the fund name from
 * activity.fundDetail, a fixed type string "8" and the fund id read back from the activity's own
 * launch intent.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinancialDetailsRouteClickListener implements View.OnClickListener {
	
	final FinancialDetailsActivity activity;

	FinancialDetailsRouteClickListener ( FinancialDetailsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( View v ) {
		NBSEventTrace.onClickEvent(v);
		Bundle bundle = new Bundle();
		bundle.putInt(
				"param_type_target_page",
				5);
		bundle.putString("params_fund_name",
				activity.fundDetail.getFundNm());
		bundle.putString("params_fund_type", "8");
		// The id comes from the FINANCIAL_ID_EXTRA that the details activity was started with, not
		// from fundDetail; if that extra is absent, null is put.
		bundle.putString("params_fund_id", activity
								.getIntent().getStringExtra(
										FinancialDetailsActivity.FINANCIAL_ID_EXTRA));
		activity.startActivity(new Intent(activity, FundRouterActivity.class)
				.putExtras(bundle));
	}

}
