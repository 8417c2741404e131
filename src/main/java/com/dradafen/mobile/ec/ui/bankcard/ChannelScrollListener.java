/*
 * Shows or hides the channel screen's scroll button as the list moves. The activity's flag is true
 * only during a finger drag, and counter remembers the last first visible row; onScroll acts only
 * while dragging and while the list bottom reaches at least half the screen height.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.dradafen.mobile.ec.util.ToastUtil;

class ChannelScrollListener implements OnScrollListener {
	final BankChannelActivity activity;

	ChannelScrollListener(BankChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				activity.flag = true;
			break;
			case OnScrollListener.SCROLL_STATE_IDLE:
				activity.flag = false;
				// On idle, the button shows at the list end and hides at the top; if the whole
				// list fits, both tests hold and hiding wins because it runs second.
				if (activity.channelList.getLastVisiblePosition() == activity.channelList.getCount() - 1) {
					activity.scrollButton.setVisibility(View.VISIBLE);
				}

				if (activity.channelList.getFirstVisiblePosition() == 0) {
					activity.scrollButton.setVisibility(View.GONE);
				}
			break;
			case OnScrollListener.SCROLL_STATE_FLING:
				activity.flag = false;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.flag && activity.channelList.getBottom() >= ToastUtil.getScreenHeight(activity) / 2) {
			// Example: with counter 2 and first row 4, the button shows and 4 is stored; a first
			// row equal to counter returns early.
			if (firstVisibleItem > activity.counter) {
				activity.scrollButton.setVisibility(View.VISIBLE);
			} else {
				if (firstVisibleItem >= activity.counter) {
					return;
				}

				activity.scrollButton.setVisibility(View.VISIBLE);
			}

			activity.counter = firstVisibleItem;
		}

	}
}
