/*
 * Clears the password field of RegisterSetLoginPasswordActivity when its clear button is tapped,
 * after reporting the click to the event-tracing hook.
 */
package com.dradafen.mobile.ec.ui.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearPasswordListener implements View.OnClickListener {
	
	final RegisterSetLoginPasswordActivity activity;
	
	ClearPasswordListener(RegisterSetLoginPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.passwordEdit.setText("");
	}
	
}
