package com.dradafen.mobile.ec.ui.topfinancial;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索输入监听器
 */
class SearchTextWatcher implements TextWatcher {
    final TopFinancialProductList list;

    SearchTextWatcher(TopFinancialProductList list) {
        this.list = list;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Every edit, including clearing the field, stores the keyword and calls
     * filterProducts, so this runs on each keystroke.
     */
    @Override
    public void afterTextChanged(Editable s) {
        list.searchKeyword = s.toString();
        list.filterProducts();
    }
}
