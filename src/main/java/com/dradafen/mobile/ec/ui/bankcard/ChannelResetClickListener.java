/*
 * Click handler that reports the click to the NBS event tracer and then moves
 * BankChannelActivity's channel list selection back to position 0.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChannelResetClickListener implements View.OnClickListener {

	private final BankChannelActivity activity;

	ChannelResetClickListener(BankChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.channelList.setSelection(0);
	}

}
