package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Reset button handler. It delegates entirely to the host's showCancelDialog.
 */
class ResetGraphicPasswordClickListener implements View.OnClickListener {
	final SetGraphicPasswordActivity host;
	ResetGraphicPasswordClickListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.host.showCancelDialog();
	}
}
