/*
 * Opens OptionActivity from the asset screen, passing the asset activity itself as the intent
 * context, after tracing the click.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.more.OptionActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyAssetOptionsListener implements View.OnClickListener {
    final MyAssetActivity owner;

    MyAssetOptionsListener(MyAssetActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.startActivity(new Intent(owner, OptionActivity.class));
    }
}
