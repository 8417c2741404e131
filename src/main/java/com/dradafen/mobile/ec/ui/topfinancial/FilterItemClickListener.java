/*
 * Applies a choice from a filter popup menu. The tapped item's text becomes the button label. Its
 * position is stored as the yield filter for type 1 or the period filter for type 2. The popup
 * then closes before the product list is filtered again.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * 筛选菜单项点击监听器
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final TopFinancialProductList list;
    final Button button;
    final int type;
    final PopupWindow window;

    FilterItemClickListener(TopFinancialProductList list, Button button, int type, PopupWindow window) {
        this.list = list;
        this.button = button;
        this.type = type;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The menu adapter's items must be Strings for this cast to work.
        button.setText((String) parent.getAdapter().getItem(position));
        // The position is the item's index in the menu, so the third item stores 2. Any type other
        // than 1 or 2 changes only the label.
        if (type == 1)
            list.yieldFilter = position;
        else if (type == 2)
            list.periodFilter = position;
        window.dismiss();
        list.filterProducts();
    }
}
