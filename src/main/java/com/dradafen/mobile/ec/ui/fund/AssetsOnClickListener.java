/*
 * Records the click with the NBS event tracer, then asks the fragment to show the profit-query
 * menu for the clicked view.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AssetsOnClickListener implements View.OnClickListener {

	final FundMyAssetsNew fragment;

	AssetsOnClickListener(FundMyAssetsNew fm) {
		fragment = fm;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.showProfitQueryMenu(v);
	}
}
