/*
 * Routes taps from the home product list adapter. A product tap is handled by its trade status:
 * status 1 opens purchase, status 4 opens the reserved-code flow, and any other status opens the
 * details web page with the purchase title. A zone tap opens the product list screen for that
 * zone.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.adapter.TopFinancialListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;

/**
 * 产品列表项点击监听器
 */
class HomeItemClickListener implements TopFinancialListAdapter.OnFinancialClickListener {
    final TopFinancialHomeNew home;

    HomeItemClickListener(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    public void onBriefClick(TopFinancialBriefInfo info) {
        // The statuses are compared as bare numbers. ProductListStatusListener uses the same 1 and
        // 4, but sends 4 to openReserveApply instead.
        switch (info.getTradeStatus()) {
            case 1:
                home.openPurchase(info);
                break;
            case 4:
                home.openReservedCode(info);
                break;
            default:
                // 其他
                // 产品详情页面
                Intent intent = new Intent(home.getActivity(), TopFinancialDetailsWebViewActivity.class);
                intent.putExtra(TopFinancialDetailsWebViewActivity.EXTRA_TOP_FINANCIAL_INFO, info);
                intent.putExtra(WebViewActivity.EXTRA_LINK, info.getDetailsUrl());
                intent.putExtra(WebViewActivity.EXTRA_TITLE,
                        home.getString(R.string.top_financial_purchase_title));
                home.startActivity(intent);
                break;
        }
    }

    @Override
    public void onZoneClick(TopFinancialZoneInfo info) {
        // The zone name, id and image URL travel under plain string keys, so
        // TopFinancialProductListActivity must read the same keys. ProductListClickListener starts
        // that activity without any of them.
        Intent intent = new Intent(home.getActivity(), TopFinancialProductListActivity.class)
                .putExtra("param_zone_name", info.getTitle())
                .putExtra("param_zone_id", info.getZoneId())
                .putExtra("param_zone_img_url", info.getImgUrl());
        home.startActivity(intent);
    }
}
