/*
 * Click handler for a header's moreView. It passes the view to the event-trace call, then reports
 * the zone it was built with to the adapter's listener, if one is set. ZoneHeaderAdapter creates a
 * new instance on every bind, so the zone matches the row.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ZoneHeaderOnClickListener implements View.OnClickListener {
    
    final ZoneHeaderAdapter owner;
    final TopFinancialZoneInfo zoneInfo;

    ZoneHeaderOnClickListener(ZoneHeaderAdapter owner, TopFinancialZoneInfo zoneInfo) {
        this.owner = owner;
        this.zoneInfo = zoneInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.listener != null) {
            owner.listener.onZoneClick(zoneInfo);
        }
    }
}
