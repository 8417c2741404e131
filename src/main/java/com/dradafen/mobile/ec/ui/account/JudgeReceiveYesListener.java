/*
 * Handles the "yes" tap on JudgeReceiveActivity: after recording the click it sets hasCardFlag to
 * "Y" first, so the flag is already in place when requestHasCardIdno runs.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class JudgeReceiveYesListener implements View.OnClickListener {
    final JudgeReceiveActivity activity;

    JudgeReceiveYesListener(JudgeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.hasCardFlag = "Y";
        activity.requestHasCardIdno();
    }
}
