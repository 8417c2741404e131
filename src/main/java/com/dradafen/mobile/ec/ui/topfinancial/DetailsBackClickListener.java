/*
 * Back button handler for MyTopFinancialDetailsActivity: each click is traced, then delegated to
 * the activity's onBackPressed.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to go back
 */
class DetailsBackClickListener implements View.OnClickListener {

    final MyTopFinancialDetailsActivity activity;

    DetailsBackClickListener(MyTopFinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onBackPressed();
    }
}
