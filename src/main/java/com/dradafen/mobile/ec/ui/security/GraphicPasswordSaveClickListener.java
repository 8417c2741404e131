package com.dradafen.mobile.ec.ui.security;

import android.content.Context;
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
		PreferencesHelper.savePreference((Context) this.host, "mpassword", (Object) this.host.savedPassword);
		this.host.finish();
	}
}
