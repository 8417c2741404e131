/*
 * Forwards a tap on the card-binding submit button to the activity's onSubmit after the click is
 * recorded for tracing.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardBindSubmitClickListener implements View.OnClickListener {

	final CardBindActivity activity;

	CardBindSubmitClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.onSubmit();
	}
}
