/*
 * Turns a zone header's "more" click into an onZoneClick call on the owning TopFinancialAdapter's
 * listener. The click is dropped when that listener is null.
 */
package com.dradafen.mobile.ec.adapter;

import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;

class ZoneClickForwarder implements TopFinancialZoneHeaderAdapter.OnZoneMoreClickListener {
	final TopFinancialAdapter owner;
	ZoneClickForwarder(final TopFinancialAdapter aOwner) {
		owner = aOwner;
	}

	@Override
	public void onMoreClick(TopFinancialZoneInfo zone) {
		if(owner.listener != null) {
			owner.listener.onZoneClick(zone);
		}
	}

}
