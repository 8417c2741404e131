/*
 * Opens JudgeReceiveActivity from ModifyMobileNoRootAcitivity when tapped, using
 * startActivityForResult with request code 34 so the outcome returns to that activity's
 * onActivityResult; the click is recorded with NBSEventTrace first.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class JudgeReceiveStartListener implements View.OnClickListener {
    final ModifyMobileNoRootAcitivity activity;

    JudgeReceiveStartListener(ModifyMobileNoRootAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = new Intent(this.activity, JudgeReceiveActivity.class);
        this.activity.startActivityForResult(intent, 34);
    }
}
