/*
 * Starts TakeBackActivity with the fragment's host activity as the context; the tap is traced
 * first.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 取出
class TakeBackClickListener implements View.OnClickListener {
    final XJBHomeLoggedIn owner;

    TakeBackClickListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.startActivity(new Intent(owner.getActivity(), TakeBackActivity.class));

    }
}
