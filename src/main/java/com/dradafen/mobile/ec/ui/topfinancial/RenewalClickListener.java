package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RenewalClickListener implements View.OnClickListener {
    final TopFinancialRenewalActivity activity;

    RenewalClickListener(TopFinancialRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any exception from submitRenewal is swallowed, so a failed click shows nothing.
        try {
            activity.submitRenewal();
        } catch (Exception e) {
        }
    }
}
