/*
 * Forwards scroll changes of an ObservableScrollView to the fragment's scrollListener, passing
 * only the new horizontal offset l; the vertical and old offsets are dropped.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.widget.ObservableScrollView;

class ProductsScrollListener implements ObservableScrollView.OnScrollChangedListener {
	final FundProductsContainerFragment fragment;

	ProductsScrollListener(FundProductsContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
		fragment.scrollListener.onScrolled(l);
	}
}
