/*
 * Submit button handler for the old-number screen. It reports the click to NBSEventTrace, then
 * runs the activity's validateOldMobile.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see ValiDateOldMoibleNoActivity
 */
class OldMobileSubmitListener implements View.OnClickListener {

    final ValiDateOldMoibleNoActivity activity;

    OldMobileSubmitListener(ValiDateOldMoibleNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.validateOldMobile();
    }

}
