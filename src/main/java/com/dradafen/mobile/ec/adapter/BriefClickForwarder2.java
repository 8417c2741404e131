/*
 * Passes brief-row clicks from a nested BriefListAdapter up to the owning TopFinancialListAdapter,
 * reading the owner's listener at click time and dropping the click when it is null.
 */
package com.dradafen.mobile.ec.adapter;

import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;

class BriefClickForwarder2 implements BriefListAdapter.BriefClickListener {
    
    final TopFinancialListAdapter owner;

    BriefClickForwarder2(TopFinancialListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onBriefClick(TopFinancialBriefInfo briefInfo) {
        if (owner.listener != null) {
            owner.listener.onBriefClick(briefInfo);
        }
    }
}
