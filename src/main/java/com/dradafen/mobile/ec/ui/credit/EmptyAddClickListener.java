/*
 * Sends a click on the empty pane's add text to goAddCredit, the same flow as the title bar add
 * button, after reporting the click to NBSEventTrace.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyAddClickListener implements View.OnClickListener {
    final CreditServiceActivity activity;

    EmptyAddClickListener(CreditServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.goAddCredit();
    }
}
