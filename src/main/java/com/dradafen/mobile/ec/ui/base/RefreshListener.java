/*
 * On a pull-to-refresh gesture, calls the fragment's onLoadFinished and then loadPage(false);
 * ListHandler later ends the refresh by calling listView.onRefreshComplete.
 */
package com.dradafen.mobile.ec.ui.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final BaseListFragment fragment;

    RefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.onLoadFinished();
        fragment.loadPage(false);
    }
}
