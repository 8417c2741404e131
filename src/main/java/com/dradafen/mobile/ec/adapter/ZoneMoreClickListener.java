/*
 * Handles a click on a zone header's more button. It reports the click to NBSEventTrace, then
 * passes the bound zone to the header adapter's listener if one is set.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ZoneMoreClickListener implements View.OnClickListener {
	final TopFinancialZoneHeaderAdapter owner;
	final TopFinancialZoneInfo zone;

	ZoneMoreClickListener(final TopFinancialZoneHeaderAdapter aOwner, final TopFinancialZoneInfo aZone) {
		owner = aOwner;
		zone = aZone;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if(owner.listener != null){
			owner.listener.onMoreClick(zone);
		}
	}

}
