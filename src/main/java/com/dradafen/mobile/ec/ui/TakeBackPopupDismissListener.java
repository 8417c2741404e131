/*
 * On click, reports the event and dismisses the calculation popup that TakeBackCalcDescCallback
 * stored in calcPopup.
 */
package com.dradafen.mobile.ec.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackPopupDismissListener implements View.OnClickListener {

	final TakeBackActivity activity;

	TakeBackPopupDismissListener(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.calcPopup.dismiss();
	}

}
