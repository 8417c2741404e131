/*
 * Returns RESULT_OK with EXTRA_TYPE "0" to the caller and finishes. "0" is the value
 * TakeBackCardsCallback compares takeType against to sort cards by the realtime flag.
 */
package com.dradafen.mobile.ec.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackChooseRealTimeNoListener implements View.OnClickListener {

	final TakeBackChooseRealTimeActivity activity;

	TakeBackChooseRealTimeNoListener(TakeBackChooseRealTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		intent.putExtra(TakeBackChooseRealTimeActivity.EXTRA_TYPE, "0");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
