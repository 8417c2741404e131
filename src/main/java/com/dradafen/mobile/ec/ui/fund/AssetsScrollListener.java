/*
 * Turns list scroll state into messages on the fragment's refreshHandler. Flings and touch-scrolls
 * post message 1 at once, and going idle posts message 0 after a delay taken from reloadDelayMs,
 * capped at 1500 ms.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.AbsListView;

class AssetsScrollListener implements AbsListView.OnScrollListener {

	final FundMyAssetsNew fragment;

	AssetsScrollListener(FundMyAssetsNew fm) {
		fragment = fm;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// For example, a reloadDelayMs of 1800 waits 1500 ms, and a reloadDelayMs of 600 waits
			// 600 ms.
			fragment.refreshHandler.sendEmptyMessageDelayed(
					0,
					fragment.reloadDelayMs >= 1500 ? 1500L
							: fragment.reloadDelayMs);
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			if (fragment.listView.getRefreshableView().getLastVisiblePosition() != fragment.listView
					.getRefreshableView().getCount() - 1) {
				// Each touch-scroll that starts away from the last row adds 300 ms, and nothing
				// here resets the total.
				fragment.reloadDelayMs = fragment.reloadDelayMs + 300;
				fragment.refreshHandler.sendEmptyMessage(1);
			}
			break;
		case SCROLL_STATE_FLING:
			fragment.refreshHandler.sendEmptyMessage(1);
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
