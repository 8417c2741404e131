/*
 * Pull-to-refresh handler for the logged-in home. It clears the cached task, account, detail,
 * profit, card and credit data and two LoginStatus entries, then asks the fragment to reload the
 * account and the home functions.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.UserCacheDataSource;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final XJBHomeLoggedIn owner;

    HomeRefreshListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 清除 Cache
        UserCacheDataSource.clearTaskListCache();
        UserCacheDataSource.clearAccountCache();
        UserCacheDataSource.clearAccountDetailCache(owner.getActivity());
        UserCacheDataSource.clearLastProfitCache();
        UserCacheDataSource.clearCardCache();
        UserCacheDataSource.clearCreditCache();

        LoginStatus.getInstance().remove("services/etrading/get_take_back_date");
        LoginStatus.getInstance().remove("services/account/query_home_function");

        // Both reloads start only after every cache and LoginStatus entry above has been cleared;
        // queryAccount gets true on this refresh path.
        owner.queryAccount(true);
        owner.queryHomeFunctions();
    }
}
