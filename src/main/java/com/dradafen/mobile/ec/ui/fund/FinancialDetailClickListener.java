/*
 * Click handler that opens FinancialDetailsActivity for the product held in queryInfo, passing its
 * fund id under FINANCIAL_ID_EXTRA.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinancialDetailClickListener implements View.OnClickListener {
	final FundPurchaseActivity activity;
	final FinancialQueryInfo queryInfo;

	FinancialDetailClickListener(FundPurchaseActivity activity,
			FinancialQueryInfo queryInfo) {
		this.activity = activity;
		this.queryInfo = queryInfo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, FinancialDetailsActivity.class);
		// The id is read when the click happens, not when the listener is built, so later changes
		// to queryInfo are seen.
		intent.putExtra(FinancialDetailsActivity.FINANCIAL_ID_EXTRA,
				queryInfo.getFundId());
		activity.startActivity(intent);
	}
}
