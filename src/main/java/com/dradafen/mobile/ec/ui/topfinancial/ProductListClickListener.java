/*
 * Records the click, then opens the product list screen with no zone extras. The zone tap in
 * HomeItemClickListener opens the same screen but passes the zone's name, id and image URL.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 产品列表点击监听器
 */
class ProductListClickListener implements View.OnClickListener {
    final TopFinancialHomeNew home;

    ProductListClickListener(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 跳转到产品列表页面
        home.startActivity(new Intent(home.getActivity(), TopFinancialProductListActivity.class));
    }
}
