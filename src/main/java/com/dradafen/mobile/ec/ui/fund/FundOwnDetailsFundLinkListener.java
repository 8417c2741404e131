/*
 * Records the click, then opens FundDetailsActivity with the fund id from holdOwnFundInfo as
 * "params_fundid". holdOwnFundInfo must be set before any click.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundOwnDetailsFundLinkListener implements View.OnClickListener {

	final FundOwnDetailsActivity activity;

	FundOwnDetailsFundLinkListener(FundOwnDetailsActivity fa) {
		activity = fa;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startActivity(new Intent(activity, FundDetailsActivity.class).putExtra(
				"params_fundid", activity.holdOwnFundInfo.getFundId()));
	}
}
