/*
 * Routes a product tap on the product list by its trade status. Status 1 opens purchase and status
 * 4 opens the reserve application, both through the list. Any other status opens the details web
 * page with the brief info, its details URL and the purchase title.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.adapter.BriefListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;

/**
 * 产品购买点击监听器
 */
class ProductListStatusListener implements BriefListAdapter.BriefClickListener {
    final TopFinancialProductList list;

    ProductListStatusListener(TopFinancialProductList list) {
        this.list = list;
    }

    @Override
    public void onBriefClick(TopFinancialBriefInfo info) {
        switch (info.getTradeStatus()) {
            case 1:
                list.openPurchase(info);
                break;
            // Status 4 goes to openReserveApply here, while the home list sends the same status to
            // openReservedCode.
            case 4:
                list.openReserveApply(info);
                break;
            default:
                // 其他
                // 产品详情页面
                Intent intent = new Intent(list.getActivity(), TopFinancialDetailsWebViewActivity.class);
                intent.putExtra(TopFinancialDetailsWebViewActivity.EXTRA_TOP_FINANCIAL_INFO, info);
                intent.putExtra(WebViewActivity.EXTRA_LINK, info.getDetailsUrl());
                intent.putExtra(WebViewActivity.EXTRA_TITLE,
                        list.getString(R.string.top_financial_purchase_title));
                list.startActivity(intent);
                break;
        }
    }
}
