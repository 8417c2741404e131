/*
 * Click handler that opens FundDetailsActivity for the fund held in fundInfo, passing its id under
 * the params_fundid key.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点跳转基金详情监听器
 * 
 */
class FundDetailClickListener implements View.OnClickListener {
	final FundPurchaseActivity activity;
	final FundDetailInfo fundInfo;

	FundDetailClickListener(FundPurchaseActivity activity,
			FundDetailInfo fundInfo) {
		this.activity = activity;
		this.fundInfo = fundInfo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The fund id is read at click time from the held bean.
		activity.startActivity(new Intent(activity, FundDetailsActivity.class)
				.putExtra("params_fundid", fundInfo.getFundId()));
	}
}
