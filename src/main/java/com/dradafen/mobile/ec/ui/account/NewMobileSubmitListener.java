/*
 * Submit button handler for the new-number screen. It reports the click to NBSEventTrace, then
 * runs the activity's validateNewMobile.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see ValiDateNewMoibleNoActivity
 */
class NewMobileSubmitListener implements View.OnClickListener {

    final ValiDateNewMoibleNoActivity activity;

    NewMobileSubmitListener(ValiDateNewMoibleNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.validateNewMobile();
    }

}
