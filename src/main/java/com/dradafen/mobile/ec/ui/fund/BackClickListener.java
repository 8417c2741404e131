/*
 * Click handler that reports the tap to NBSEventTrace and then runs the activity's own back
 * handling, so the on-screen back button acts like the system back key.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
	final FundDetailsActivity activity;

	BackClickListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.onBackPressed();
	}
}
