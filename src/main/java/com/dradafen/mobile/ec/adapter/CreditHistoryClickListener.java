/*
 * Forwards a tap on the history control to the adapter's CreditActionListener as onViewHistory,
 * passing the card bound at construction.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.dradafen.mobile.ec.bean.CreditInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreditHistoryClickListener implements View.OnClickListener{
	final CreditInfo credit;
	final CreditRepayAdapter owner;
	
	CreditHistoryClickListener(CreditRepayAdapter owner, CreditInfo credit) {
		this.owner = owner;
		this.credit = credit;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The adapter's listener may be null, in which case the tap does nothing.
		if(owner.listener != null){
			owner.listener.onViewHistory(credit);
		}
	}
}
