/*
 * On pull-to-refresh, drops the cached query result and reloads page one by the logging post path
 * (flag true). RefreshSuccessCallback then replaces the list rows with the reply.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dradafen.mobile.ec.config.UserCacheDataSource;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final EcQueryHomeLoggedIn home;
	
	PullRefreshListener(EcQueryHomeLoggedIn home){
		this.home = home;
	}
	
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    	UserCacheDataSource.clearEcQueryCache(home.getActivity());
        home.loadTrades(true,true);
    }
}
