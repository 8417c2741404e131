/*
 * Confirm button handler for the success screen. Only when the EXTRA_TITLE extra equals the
 * inviter-success title string does it keep the screen open and call showInviteDialog. With no
 * extras, no title or any other title, it finishes with RESULT_OK.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SucceedConfirmClickListener implements View.OnClickListener {
    final UserOperationSucceedActivity activity;

    SucceedConfirmClickListener(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activity.getIntent().getExtras() == null || !this.activity.getString(R.string.inviter_succeed_txt_title).equals(this.activity.getIntent().getExtras().getString(UserOperationSucceedActivity.EXTRA_TITLE))) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        this.activity.showInviteDialog();
    }
}
