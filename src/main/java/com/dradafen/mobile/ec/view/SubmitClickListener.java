/*
 * OK-button handler for InviterDialog: it reports the click to NBSEventTrace, hides the soft
 * keyboard, then calls submitInviter, which checks the name and posts it.
 */
package com.dradafen.mobile.ec.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements OnClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ToastUtil.closeKeyboard(this.dialog.activity);
		this.dialog.submitInviter();
	}

	SubmitClickListener(InviterDialog dialog) {
		this.dialog = dialog;
	}

	final InviterDialog dialog;
}
