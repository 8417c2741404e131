/*
 * Sends a tap on a ValiDateIdnoActivity view to the activity's validateIdno, after the click is
 * first recorded with NBSEventTrace; the listener holds no state of its own.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * A tap runs validateIdno before anything else.
 */
class IdnoValidateClickListener implements View.OnClickListener {
    final ValiDateIdnoActivity activity;

    IdnoValidateClickListener(ValiDateIdnoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        this.activity.validateIdno();
    }
}
