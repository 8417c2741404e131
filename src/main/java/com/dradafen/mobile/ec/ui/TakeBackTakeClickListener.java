/*
 * On click, reports the event and opens the take-back protocol, the same step the calculation
 * dialog's confirm button leads to.
 */
package com.dradafen.mobile.ec.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackTakeClickListener implements View.OnClickListener {

	final TakeBackActivity activity;

	TakeBackTakeClickListener(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.openProtocol();
	}

}
