package com.dradafen.mobile.ec.ui.fund;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull-to-refresh only posts message 0 to the extension's handler, which does the reload.
 */
class ManagerInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FundManagerInfoExtension extension;

	ManagerInfoRefreshListener(FundManagerInfoExtension extension) {
		this.extension = extension;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		extension.handler.sendEmptyMessage(0);
	}
}
