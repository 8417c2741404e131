/*
 * Records a click for tracing and takes no other action, so no list state changes.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProductListTapListener implements View.OnClickListener {
    final TopFinancialProductList list;

    ProductListTapListener(TopFinancialProductList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
