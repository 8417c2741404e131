/*
 * Click handler for the fund home guide popup: it records the click, then dismisses homePopup,
 * which must already be set when the tap arrives.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * A tap anywhere on the fund home guide closes it.
 */
class HomeGuideClickListener implements View.OnClickListener {

	final FundMyAssets fragment;

	HomeGuideClickListener(FundMyAssets fm) {
		fragment = fm;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.homePopup.dismiss();
	}
}
