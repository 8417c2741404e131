/*
 * Handles pull-to-refresh on the home list by having the home fragment reload its banners and then
 * its product zones.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 主页刷新监听器
 */
class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TopFinancialHomeNew home;

    HomeRefreshListener(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        home.fetchBanners();
        // 重新获取产品列表
        home.fetchZones();
    }
}
