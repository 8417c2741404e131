/*
 * Passes header clicks from ZoneHeaderAdapter up to the owning TopFinancialListAdapter, checking
 * the owner's listener at click time and dropping the click when none is set.
 */
package com.dradafen.mobile.ec.adapter;

import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;

class ZoneClickForwarder2 implements ZoneHeaderAdapter.ZoneHeaderClickListener {
    
    final TopFinancialListAdapter owner;

    ZoneClickForwarder2(TopFinancialListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onZoneClick(TopFinancialZoneInfo zoneInfo) {
        if (owner.listener != null) {
            owner.listener.onZoneClick(zoneInfo);
        }
    }
}
