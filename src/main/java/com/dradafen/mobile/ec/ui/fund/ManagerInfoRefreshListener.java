package com.dradafen.mobile.ec.ui.fund;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The managers come with the arguments, so a pull-to-refresh has nothing to reload: it tells the
 * extension's handler that the list is loaded (message 5), which ends the refresh.
 */
class ManagerInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FundManagerInfoExtension extension;

	ManagerInfoRefreshListener(FundManagerInfoExtension extension) {
		this.extension = extension;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		extension.handler.sendEmptyMessage(5);
	}
}
