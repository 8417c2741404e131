/*
 * Opens the detail screen for the product row tapped in the products list fragment.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.DQBProductInfo;

/**
 * 产品列表点击监听事件
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final DQBProductsListFragment fragment;

    ProductItemClickListener(DQBProductsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched from the adapter by position and cast to DQBProductInfo, so the
        // list's adapter must hold only those objects or the cast throws.
        DQBProductInfo product = (DQBProductInfo) parent.getAdapter().getItem(position);
        fragment.openProductDetail(product);
    }
}
