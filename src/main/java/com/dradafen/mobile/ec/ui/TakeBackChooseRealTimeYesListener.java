/*
 * Returns RESULT_OK with EXTRA_TYPE "1" to the caller and finishes. Any takeType other than "0"
 * makes TakeBackCardsCallback sort cards by the fast realtime flag.
 */
package com.dradafen.mobile.ec.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackChooseRealTimeYesListener implements View.OnClickListener {

	final TakeBackChooseRealTimeActivity activity;

	TakeBackChooseRealTimeYesListener(TakeBackChooseRealTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		intent.putExtra(TakeBackChooseRealTimeActivity.EXTRA_TYPE, "1");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
