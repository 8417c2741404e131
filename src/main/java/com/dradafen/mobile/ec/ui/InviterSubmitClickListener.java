package com.dradafen.mobile.ec.ui;

import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InviterSubmitClickListener implements View.OnClickListener {

	final InviterActivity activity;

	InviterSubmitClickListener(InviterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ToastUtil.closeKeyboard(activity);
		activity.submitInviter();
	}
}
