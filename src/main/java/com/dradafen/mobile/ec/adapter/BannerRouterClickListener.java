/*
 * Sends a banner of type "1" to the router screen: on click it passes the view to NBSEventTrace,
 * calls PreferencesHelper.syncPendingWork with a fixed key, then starts FundRouterActivity with
 * target page 4 and the banner's history URL.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.bean.FundBannerInfo;
import com.dradafen.mobile.ec.ui.fund.FundRouterActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerRouterClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final FundBannerInfo banner;

    BannerRouterClickListener(BannerPagerAdapter adapter, FundBannerInfo banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        PreferencesHelper.syncPendingWork(adapter.context, "pending_info_fund_free");
        // The ternary yields the banner's URL unchanged in both cases: "" stays "" and any other
        // string is passed through.
        String historyUrl = (banner.getHistoryZeroUrl().isEmpty() ? "" : banner.getHistoryZeroUrl());
        Intent intent = new Intent(adapter.context, FundRouterActivity.class).putExtra("param_type_target_page",
                4).putExtra("params_history_url", historyUrl);
        adapter.context.startActivity(intent);
    }
}
