/*
 * Records the click, then sends a user who is not logged in from the home fragment to the login
 * screen.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener implements View.OnClickListener {
    final TopFinancialHomeNotLogin fragment;

    LoginClickListener(TopFinancialHomeNotLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 转到登录页面
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        // Sets the boolean extra fragmentFlag to true. ReserveCodeLoginClickListener instead
        // passes a target-page extra and waits for a result.
        intent.putExtra("fragmentFlag", true);
        fragment.startActivity(intent);
    }
}
