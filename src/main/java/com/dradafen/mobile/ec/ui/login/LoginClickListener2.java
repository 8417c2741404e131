/*
 * Click listener that reports the click to NBSEventTrace and then asks LoginActivity to show its
 * verify code; it holds no other state.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener2 implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener2(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.showVerifyCode();
    }
}
