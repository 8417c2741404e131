/*
 * Watches the fund list's scrolling and asks the fragment's adapter, which must be a
 * FundChooseAdapter, to redraw whenever the first or last visible row changes.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.AbsListView;

import com.dradafen.mobile.ec.adapter.FundChooseAdapter;

class FundListScrollListener implements AbsListView.OnScrollListener {
	final FundQueryForHistoryFragment fragment;

	/**
	 * Last seen first and last visible positions; both start at 0 and change only inside onScroll.
	 */
	int firstVisibleItem;
	int lastVisibleItem;

	FundListScrollListener(FundQueryForHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.firstVisibleItem != firstVisibleItem) {
			this.firstVisibleItem = firstVisibleItem;
			((FundChooseAdapter) fragment.adapter).notifyDataSetChanged(); // 第一个有显示
		}

		// Example: first 3 with 5 rows visible gives last 7; if both positions changed in one
		// call, the adapter is notified twice.
		int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		if (lastVisibleItem != this.lastVisibleItem) {
			this.lastVisibleItem = lastVisibleItem;
			((FundChooseAdapter) fragment.adapter).notifyDataSetChanged(); // 最后一个有显示
		}
	}
}
