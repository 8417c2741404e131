/*
 * Sends a tap on the web card-binding screen's button to confirmCardCreation once the click has
 * been recorded for tracing.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardBindWebClickListener implements View.OnClickListener {

	final CardBindWebActivity activity;

	CardBindWebClickListener(CardBindWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.confirmCardCreation();
	}
}
