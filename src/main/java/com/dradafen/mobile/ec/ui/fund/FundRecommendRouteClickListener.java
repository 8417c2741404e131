/*
 * Handles the all funds link on the recommendation screen. It syncs the pending_info_fund_all
 * pending work entry and then opens FundRouterActivity with target page code 1.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundRecommendRouteClickListener implements View.OnClickListener {
	
	final FundRecommend recommend;

	FundRecommendRouteClickListener ( FundRecommend recommend ) {
		this.recommend = recommend;
	}

	@Override
	public void onClick ( View v ) { // 全部基金
		NBSEventTrace.onClickEvent(v);
		// The sync runs first, so it finishes before FundRouterActivity is launched.
		PreferencesHelper.syncPendingWork(recommend.getActivity(), "pending_info_fund_all");
		recommend.startActivity(new Intent(recommend.getActivity(),FundRouterActivity.class)
								.putExtra(
										"param_type_target_page",
										1));
	}

}
