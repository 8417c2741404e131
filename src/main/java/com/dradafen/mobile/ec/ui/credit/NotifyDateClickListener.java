/*
 * Opens the day picker when the current alert date text is tapped, after reporting the click to
 * NBSEventTrace. It is attached only while the alert panes are shown.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NotifyDateClickListener implements View.OnClickListener {
    final CreditRepaySuccessActivity activity;

    NotifyDateClickListener(CreditRepaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.showDayPicker();
    }
}
