/*
 * Click handler for the next button; it records the click with NBSEventTrace, then runs the host's
 * submitIdentity validation and request.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VerifyIdentityClickListener implements View.OnClickListener {
	final VerifyIdentityActivity host;
	VerifyIdentityClickListener(VerifyIdentityActivity host) {
		this.host=host;
	}
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		host.submitIdentity();
	}
}
