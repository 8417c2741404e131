/*
 * Records a tap and passes the tapped view to showMoreMenu, so the card details screen can open
 * its more menu.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardDetailsClickListener implements View.OnClickListener {

	final CardDetailsActivity activity;

	CardDetailsClickListener(CardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.showMoreMenu(view);
	}
}
