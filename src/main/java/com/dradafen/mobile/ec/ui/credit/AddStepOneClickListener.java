package com.dradafen.mobile.ec.ui.credit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Forwards clicks on the step-one screen to submitCardNumber, after reporting the click to
 * NBSEventTrace.
 */
class AddStepOneClickListener implements View.OnClickListener {
    final CreditAddStepOneActivity activity;

    AddStepOneClickListener(CreditAddStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.submitCardNumber();
    }
}
