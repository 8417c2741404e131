package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GraphicPasswordSaveClickListener implements View.OnClickListener {
	final SetGraphicPasswordActivity host;
	GraphicPasswordSaveClickListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Stores savedPassword under mpassword, the key cleared after five failures, then closes
		// without setting a result.
		PreferencesHelper.savePreference(this.host, "mpassword", this.host.savedPassword);
		this.host.finish();
	}
}
