package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * A click sends the chosen dividend mode through the host activity.
 */
class FundOwnDetailsSetMelonListener implements View.OnClickListener {

	final FundOwnDetailsSetMelonActivity activity;

	FundOwnDetailsSetMelonListener(FundOwnDetailsSetMelonActivity fa) {
		activity = fa;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.setMelon();
	}
}
