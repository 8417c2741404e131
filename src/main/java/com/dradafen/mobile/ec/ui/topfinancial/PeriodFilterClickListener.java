/*
 * Records the click, then opens the product list's filter menu for the tapped button with type 1.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 筛选按钮点击监听器（类型1）
 */
class PeriodFilterClickListener implements View.OnClickListener {
    final TopFinancialProductList list;

    PeriodFilterClickListener(TopFinancialProductList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With type 1, a chosen menu item sets yieldFilter in FilterItemClickListener.
        list.showFilterMenu((Button) v, 1);
    }
}
