/*
 * Forwards taps on its view to the product details activity's purchase step, after first reporting
 * the click to the event tracer.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProductClickListener implements View.OnClickListener {
    final DQBProductDetailsActivity activity;

    ProductClickListener(DQBProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.purchase();
    }
}
