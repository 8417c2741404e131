/*
 * Click handler for FinancialDetailsActivity that reports each click to the event-trace
 * instrumentation and then asks the activity to request its share info.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinancialDetailsClickListener implements View.OnClickListener {

    final FinancialDetailsActivity activity;

    FinancialDetailsClickListener(FinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.requestShareInfo();
    }
}
