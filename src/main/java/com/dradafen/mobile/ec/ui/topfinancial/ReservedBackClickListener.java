/*
 * Back button handler for the reserve code screen: each click is reported to NBSEventTrace, then
 * handed to the activity's onBackPressed.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to close reserved activity
 */
class ReservedBackClickListener implements View.OnClickListener {
    final TopFinancialApplyReservedCodeActivity activity;

    ReservedBackClickListener(TopFinancialApplyReservedCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onBackPressed();
    }
}
