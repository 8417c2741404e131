/*
 * Records the click, then stores the search field's text as the product list's keyword and filters
 * again; an empty field sets an empty keyword.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 搜索按钮点击监听器
 */
class SearchClickListener implements View.OnClickListener {
    final TopFinancialProductList list;
    final EditText input;

    SearchClickListener(TopFinancialProductList list, EditText input) {
        this.list = list;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        list.searchKeyword = input.getText().toString();
        list.filterProducts();
    }
}
