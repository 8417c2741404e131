/*
 * Cancel-button handler for InviterDialog: it reports the click to NBSEventTrace, then dismisses
 * the dialog without submitting anything.
 */
package com.dradafen.mobile.ec.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements OnClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.dialog.dismiss();
	}

	DismissClickListener(InviterDialog dialog) {
		this.dialog = dialog;
	}

	final InviterDialog dialog;
}
