/*
 * Starts RechargeActivity with the fragment's host activity as the context, after the click has
 * been traced.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.RechargeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 充值
class RechargeClickListener implements View.OnClickListener {
    final XJBHomeLoggedIn owner;

    RechargeClickListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.startActivity(new Intent(owner.getActivity(), RechargeActivity.class));

    }
}
