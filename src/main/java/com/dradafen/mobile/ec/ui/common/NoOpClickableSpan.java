/*
 * Clickable span for the success screen whose click only reports the event through NBSEventTrace
 * and performs no navigation or other action.
 */
package com.dradafen.mobile.ec.ui.common;

import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickableSpan extends ClickableSpan {
    final UserOperationSucceedActivity activity;

    NoOpClickableSpan(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);
    }
}
