/*
 * Redraws the fund list whenever the range of visible rows shifts, comparing the first and last
 * visible positions with those seen on the previous onScroll call.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.AbsListView;

import com.dradafen.mobile.ec.adapter.FundBriefAdapter;

class FundQueryScrollListener implements AbsListView.OnScrollListener {

	final FundQueryFragment fragment;

	int firstVisibleItem;
	int lastVisibleItem;

	FundQueryScrollListener ( FundQueryFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged ( AbsListView view, int scrollState ) {

	}

	@Override
	public void onScroll ( AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount ) {
		if ( this.firstVisibleItem != firstVisibleItem ) {
			this.firstVisibleItem = firstVisibleItem;
			((FundBriefAdapter)  fragment.adapter ).notifyDataSetChanged();
		}

		// The last visible position is first + count - 1, so first 3 with 5 visible gives 7. When
		// both ends move in one call, notifyDataSetChanged runs twice.
		int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		if ( lastVisibleItem != this.lastVisibleItem ) {
			this.lastVisibleItem = lastVisibleItem;
			((FundBriefAdapter)  fragment.adapter ).notifyDataSetChanged();
		}

	}

}
