/*
 * Click handler for the holdings guide popup: it records the click, then dismisses guidePopup,
 * which must already be set when the tap arrives.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * A tap anywhere on the holdings guide closes it.
 */
class FundGuideClickListener implements View.OnClickListener {

	final FundMyAssets fragment;

	FundGuideClickListener(FundMyAssets fm) {
		fragment = fm;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.guidePopup.dismiss();
	}
}
