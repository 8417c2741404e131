/*
 * Records a click on a single-choice row as the adapter's new selection. The choice listener is
 * notified only when the clicked position differs from the current one.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SingleChoiceClickListener implements View.OnClickListener {
	final SingleChoiceAdapter owner;
	final int position;

	SingleChoiceClickListener(final SingleChoiceAdapter aOwner, final int aPos) {
		owner = aOwner;
		position = aPos;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Clicking the already selected row changes nothing and fires no callback.
		if(owner.selectedIndex!=position){
			owner.selectedIndex = position;
			if(owner.listener != null) {
				owner.listener.onChoice(position);
			}
		}
	}

}
