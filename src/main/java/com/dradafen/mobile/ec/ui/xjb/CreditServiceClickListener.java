/*
 * Starts CreditServiceActivity from the XJBHomeLoggedIn fragment, using the fragment's host
 * activity as the intent context.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.credit.CreditServiceActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreditServiceClickListener implements View.OnClickListener {
    final XJBHomeLoggedIn owner;

    CreditServiceClickListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is traced first, as in the other click listeners here.
        NBSEventTrace.onClickEvent(v);
        owner.startActivity(new Intent(owner.getActivity(), CreditServiceActivity.class));

    }
}
