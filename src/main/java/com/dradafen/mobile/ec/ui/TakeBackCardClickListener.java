/*
 * On click, reports the event, then loads the calculation description for the card at cardIndex,
 * which must be a valid index into cards.
 */
package com.dradafen.mobile.ec.ui;

import android.view.View;

import com.dradafen.mobile.ec.bean.Card;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackCardClickListener implements View.OnClickListener {

	final TakeBackActivity activity;

	TakeBackCardClickListener(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		Card card = activity.cards.get(activity.cardIndex);
		activity.loadCalcDesc(card);
	}

}
