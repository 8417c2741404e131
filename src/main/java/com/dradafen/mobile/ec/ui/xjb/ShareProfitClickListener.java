/*
 * Opens the share-profit screen and passes a flag that tells it whether sharing is allowed.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareProfitClickListener implements View.OnClickListener {

	final XJBProfitHomeActivity activity;
	final AccountInfo info;

	ShareProfitClickListener(XJBProfitHomeActivity activity, AccountInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, XJBShareProfitActivity.class);
		// The flag is true only for a positive income, so an income of 0.0 or below opens the
		// screen with its toggle disabled.
		intent.putExtra(XJBShareProfitActivity.EXTRA_SHARE_PROFIT, info.getIncome() > 0d);
		activity.startActivity(intent);
	}

}
