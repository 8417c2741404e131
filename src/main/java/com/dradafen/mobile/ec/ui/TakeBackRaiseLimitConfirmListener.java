/*
 * On click, reports the event and starts the trade password check by calling startTradePwdVerify
 * on TakeBackRaiseLimitOperationActivity with the argument 2.
 */
package com.dradafen.mobile.ec.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackRaiseLimitConfirmListener implements View.OnClickListener {

	final TakeBackRaiseLimitOperationActivity activity;

	TakeBackRaiseLimitConfirmListener(TakeBackRaiseLimitOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startTradePwdVerify(2);
	}

}
