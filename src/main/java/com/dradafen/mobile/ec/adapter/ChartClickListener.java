/*
 * Routes a click on a chart row's transparent mask back to FundQueryAdapter.openDetails with that
 * row's item, after passing the view to NBSEventTrace.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChartClickListener implements View.OnClickListener {
    final Object item;
    final FundQueryAdapter adapter;

    ChartClickListener(FundQueryAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.openDetails(item);
    }
}
