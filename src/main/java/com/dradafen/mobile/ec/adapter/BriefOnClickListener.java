/*
 * Click handler installed on each brief row. It passes the view to the event-trace call, then
 * hands the captured item to the adapter's listener if one is set. BriefListAdapter builds a new
 * instance on every bind, so the item matches what the row shows.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BriefOnClickListener implements View.OnClickListener {

    final BriefListAdapter owner;
    final TopFinancialBriefInfo briefInfo;

    BriefOnClickListener(BriefListAdapter owner, TopFinancialBriefInfo briefInfo) {
        this.owner = owner;
        this.briefInfo = briefInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.listener != null) {
            owner.listener.onBriefClick(briefInfo);
        }
    }
}
