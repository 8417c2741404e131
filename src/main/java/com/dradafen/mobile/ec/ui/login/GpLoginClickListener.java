/*
 * The button tap does nothing itself. It records the click and asks the activity to show its reset
 * confirmation dialog.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GpLoginClickListener implements View.OnClickListener {

	final GpLoginActivity activity;

	GpLoginClickListener(GpLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.showResetConfirmDialog();
	}
}
