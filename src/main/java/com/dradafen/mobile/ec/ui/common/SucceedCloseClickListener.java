/*
 * Close button handler for the success screen: it records the click and finishes with result code
 * 1, which equals Activity.RESULT_FIRST_USER, so callers can tell it apart from RESULT_OK (-1) and
 * RESULT_CANCELED (0).
 */
package com.dradafen.mobile.ec.ui.common;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SucceedCloseClickListener implements View.OnClickListener {
    final UserOperationSucceedActivity activity;

    SucceedCloseClickListener(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.setResult(1);
        this.activity.finish();
    }
}
