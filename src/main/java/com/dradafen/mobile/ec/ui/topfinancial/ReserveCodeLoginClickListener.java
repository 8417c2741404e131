/*
 * Sends a user who is not logged in to the login screen with a marker for the reserve code page.
 * The screen is started for a result with request code 2.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReserveCodeLoginClickListener implements View.OnClickListener {
    final TopFinancialHomeNotLogin fragment;

    ReserveCodeLoginClickListener(TopFinancialHomeNotLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 转到登录页面
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_type_target_page", "type_target_page_reserve_code");
        // putExtras returns the same intent, so intent2 and intent are one object.
        Intent intent2 = intent.putExtras(bundle);
        // startActivityForResult is called on the fragment's activity, so the result arrives in
        // the activity's onActivityResult with request code 2.
        fragment.getActivity().startActivityForResult(intent2, 2);
    }
}
