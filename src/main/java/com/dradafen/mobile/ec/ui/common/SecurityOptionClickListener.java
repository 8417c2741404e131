/*
 * Click handler for the auto-repay button that CanCreditRepayCallback shows. It does not start
 * BankcardSecurityOptionActivity; it finishes the success activity with RESULT_OK and an intent
 * naming that activity, leaving the caller's onActivityResult to act on it.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.security.BankcardSecurityOptionActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SecurityOptionClickListener implements View.OnClickListener {
    final CanCreditRepayCallback owner;

    SecurityOptionClickListener(CanCreditRepayCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(owner.activity, BankcardSecurityOptionActivity.class);
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
