/*
 * On click, reports the event and opens TakeBackRaiseLimitOperationActivity with request code 32,
 * so its result comes back to TakeBackActivity under that code.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackRaiseLimitClickListener implements View.OnClickListener {

	final TakeBackActivity activity;

	TakeBackRaiseLimitClickListener(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity,
				TakeBackRaiseLimitOperationActivity.class);
		activity.startActivityForResult(intent,
				32);
	}

}
