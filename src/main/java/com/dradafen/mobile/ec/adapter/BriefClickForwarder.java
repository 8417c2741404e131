/*
 * Relays a brief click from a BriefListAdapter to the owning TopFinancialAdapter's listener. The
 * listener is read at click time, and the click is dropped while it is null.
 */
package com.dradafen.mobile.ec.adapter;

import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;

class BriefClickForwarder implements BriefListAdapter.BriefClickListener {
	final TopFinancialAdapter owner;

	BriefClickForwarder(final TopFinancialAdapter aOwner) {
		owner = aOwner;
	}

	@Override
	public void onBriefClick(final TopFinancialBriefInfo brief) {
		if(owner.listener != null) {
			owner.listener.onBriefClick(brief);
		}
	}

}
