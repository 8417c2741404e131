/*
 * Closes the recharge success screen with RESULT_OK when confirm is clicked, so the screen that
 * started it for a result sees success.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RechargeConfirmClickListener implements View.OnClickListener {

	final   XJBRechargeSuccessActivity activity;

	RechargeConfirmClickListener(XJBRechargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
