/*
 * Opens MyAssetActivity from the logged-in home fragment, using the fragment's host activity as
 * the intent context, after tracing the click.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyAssetOpenListener implements View.OnClickListener {
    final XJBHomeLoggedIn owner;

    MyAssetOpenListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.startActivity(new Intent(owner.getActivity(), MyAssetActivity.class));

    }
}
