/*
 * Returns the tapped row's index to the caller by putting the position fixed at construction under
 * ChooseCashFrmActivity.PARAM_INDEX, setting RESULT_OK and finishing the adapter's activity.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseCashFrmClickListener implements View.OnClickListener {
	final int position;
	final PaymentChannelAdapter owner;
	
	ChooseCashFrmClickListener(PaymentChannelAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The owner's context must be an Activity, and setResult has to run before finish for the
		// result to reach the caller.
		Intent intent = new Intent();
		intent.putExtra(ChooseCashFrmActivity.PARAM_INDEX, position);
		((Activity)owner.context).setResult(Activity.RESULT_OK, intent);
		((Activity)owner.context).finish();
	}
}
