package com.dradafen.mobile.ec.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RechargeSaiweiClickListener implements View.OnClickListener {

	final RechargeSaiweiActivity activity;

	RechargeSaiweiClickListener(RechargeSaiweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Records the click for tracing, then hands off to submitRecharge.
		activity.submitRecharge();
	}

}
