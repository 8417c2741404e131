/*
 * Records the click, then opens WebViewActivity. The page is titled with the no-purchase-fee
 * history string and loads the link the host activity received in its "params_history_url" extra.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundNoPurchaseFeeHistoryClickListener implements View.OnClickListener {

	final FundNoPurchaseFeeList fragment;

	FundNoPurchaseFeeHistoryClickListener(FundNoPurchaseFeeList fs) {
		fragment = fs;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.startActivity(new Intent(fragment.getActivity(), WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_TITLE,
						fragment.getResources().getString(R.string.fund_no_purchase_fee_history_title))
				.putExtra(WebViewActivity.EXTRA_LINK,
						fragment.getActivity().getIntent().getStringExtra("params_history_url")));
	}
}
