/*
 * Click listener that reports the click to NBSEventTrace and opens RegisterStepOneActivity for a
 * result.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.register.RegisterStepOneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The result returns to LoginActivity's onActivityResult under request code 7.
        this.activity.startActivityForResult(new Intent(this.activity, RegisterStepOneActivity.class), 7);
    }
}
