/*
 * Click handler that reports the click to the NBS event tracer and then dismisses
 * CardBindActivity's mobilePopup, which must be set before this runs.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements View.OnClickListener {

	private final CardBindActivity activity;

	DialogDismissClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.mobilePopup.dismiss();
	}

}
