/*
 * Opens the product details web page for a tapped carousel banner. The host fragment and the
 * banner are fixed when the listener is built. Each click records the event, then starts
 * TopFinancialDetailsWebViewActivity with the banner's brief product info, its details URL and the
 * purchase title string.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.bean.BannerInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 轮播图点击监听器
 */
class BannerClickListener implements View.OnClickListener {
    final BannerInfo banner;
    final TopFinancialHomeNew home;

    BannerClickListener(TopFinancialHomeNew home, BannerInfo banner) {
        this.home = home;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 跳转到产品详情页面
        Intent intent = new Intent(home.getActivity(), TopFinancialDetailsWebViewActivity.class);
        // The banner's brief info is read directly and its details URL is taken from it, so
        // getTopBriefInfo() must not return null here.
        intent.putExtra(TopFinancialDetailsWebViewActivity.EXTRA_TOP_FINANCIAL_INFO, banner.getTopBriefInfo());
        intent.putExtra(WebViewActivity.EXTRA_LINK, banner.getTopBriefInfo().getDetailsUrl());
        intent.putExtra(WebViewActivity.EXTRA_TITLE,
                home.getString(R.string.top_financial_purchase_title));
        home.startActivity(intent);
    }
}
