/*
 * Click handler that re-queries the bank channel list on CardBindActivity with the refresh flag
 * true, while the card-number watcher passes false.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChannelRefreshClickListener implements View.OnClickListener {

	private final CardBindActivity activity;

	ChannelRefreshClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.queryBankList(true);
	}

}
