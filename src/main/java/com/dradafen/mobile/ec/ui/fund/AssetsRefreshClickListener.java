/*
 * Records the click with the NBS event tracer, then has the fragment reload its account data.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AssetsRefreshClickListener implements View.OnClickListener {

	final FundMyAssetsNew fragment;

	AssetsRefreshClickListener(FundMyAssetsNew fm) {
		fragment = fm;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.reloadAccount();
	}
}
