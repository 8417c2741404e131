package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GraphicPasswordSaveFinishClickListener implements View.OnClickListener {
	final SetGraphicPasswordActivity host;
	GraphicPasswordSaveFinishClickListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Same effect as GraphicPasswordSaveClickListener: persists savedPassword under mpassword
		// and finishes with no result set.
		PreferencesHelper.savePreference(this.host, "mpassword", this.host.savedPassword);
		this.host.finish();
	}
}
