/*
 * Posted by DetailsRefreshListener so the pull-to-refresh view is told that refreshing finished on
 * a later pass of the handler's queue, not inside onRefresh.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshCompleteTask implements Runnable {

	final PullToRefreshBase base;
	final DetailsRefreshListener listener;
	
	RefreshCompleteTask(DetailsRefreshListener listener, PullToRefreshBase base) {
		this.listener = listener;
		this.base = base;
	}

	@Override
	public void run() {
		this.base.onRefreshComplete();
	}
}
