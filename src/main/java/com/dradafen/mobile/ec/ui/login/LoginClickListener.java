/*
 * The login button tap records the click and runs the activity's login checks and request.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.login();

	}
}
