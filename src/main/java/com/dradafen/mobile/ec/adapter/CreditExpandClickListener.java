/*
 * Toggles which CreditRepayAdapter row is expanded and asks the list to redraw.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreditExpandClickListener implements View.OnClickListener {
	final int position;
	final CreditRepayAdapter owner;
	
	CreditExpandClickListener(CreditRepayAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// At most one row is open. With row 2 open, tapping row 2 sets -1 (none open), and tapping
		// row 5 moves the expansion to 5.
		owner.expandedPosition = owner.expandedPosition == position ? -1 : position;
		owner.notifyDataSetChanged();
	}
}
