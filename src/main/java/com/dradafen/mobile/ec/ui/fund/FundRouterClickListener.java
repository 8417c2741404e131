/*
 * Opens FundRouterActivity with target page 5 and the current fund's name, type and id.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundRouterClickListener implements View.OnClickListener {
	final FundDetailsActivity activity;

	FundRouterClickListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Bundle extraBundle = new Bundle();
		extraBundle.putInt("param_type_target_page", 5);
		// All three values are read from activity.fundDetail at click time, so they reflect
		// whatever detail the activity holds then.
		extraBundle.putString("params_fund_name",
				activity.fundDetail.getFundNm());
		extraBundle.putString("params_fund_type",
				activity.fundDetail.getFilterFundTp());
		extraBundle.putString("params_fund_id",
				activity.fundDetail.getFundId());
		activity.startActivity(new Intent(activity, FundRouterActivity.class)
				.putExtras(extraBundle));
	}

}
