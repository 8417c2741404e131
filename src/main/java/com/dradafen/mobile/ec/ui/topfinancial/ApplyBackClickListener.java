/*
 * Back button handler for the purchase screen: each click is first reported to the NBSEventTrace
 * click tracer, then passed to the activity's onBackPressed.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to back
 */
class ApplyBackClickListener implements View.OnClickListener {

    final TopFinancialApplyToPurchaseActivity activity;

    ApplyBackClickListener(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onBackPressed();
    }
}
