/*
 * Connects the container's OnScrolledListener to FundQueryFragment: each bar position x is passed
 * unchanged to scrollSectionsTo.
 */
package com.dradafen.mobile.ec.ui.fund;

/**
 * Moves the list's value columns and its header to the container scroll bar's position.
 */
class QuerySectionScrollListener implements FundProductsContainerFragment.OnScrolledListener {
	final FundQueryFragment fragment;

	QuerySectionScrollListener(FundQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrolled(int x) {
		fragment.scrollSectionsTo(x);
	}
}
