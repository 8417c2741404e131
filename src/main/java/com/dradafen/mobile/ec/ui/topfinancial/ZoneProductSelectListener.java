/*
 * Routes clicks from the zone product list. A zone opens TopFinancialProductListActivity with its
 * name and id, and a product brief is routed by its trade status to purchase, reservation or the
 * details web page.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.adapter.TopFinancialAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;

/**
 * Listener used to handle top financial click event
 */
class ZoneProductSelectListener implements TopFinancialAdapter.OnTopFinancialClickListener {

    final TFZoneProductsFragment fragment;

    ZoneProductSelectListener(TFZoneProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onZoneClick(TopFinancialZoneInfo data) {
        fragment.startActivity(new Intent(fragment.getActivity(), TopFinancialProductListActivity.class)
                        .putExtra("param_zone_name", data.getTitle())
                        .putExtra("param_zone_id", data.getZoneId())
        );
    }

    @Override
    public void onBriefClick(TopFinancialBriefInfo data) {
        // Status 1 goes to purchase and 4 to reservation, both through fragment methods. Every
        // other status, 2 for example, opens the details web page.
        switch (data.getTradeStatus()) {
            case 1:
                //可以购买
                fragment.navigateToPurchase(data);
                break;
            case 4:
                //可以预约
                fragment.navigateToReserved(data);
                break;
            default:
                // Here the extra holds the TopFinancialBriefInfo itself under the same key that
                // other details listeners use for a full TopFinancialInfo.
                Intent intent = new Intent(fragment.getActivity(), TopFinancialDetailsWebViewActivity.class);
                intent.putExtra(TopFinancialDetailsWebViewActivity.EXTRA_TOP_FINANCIAL_INFO, data);
                intent.putExtra(WebViewActivity.EXTRA_LINK,
                        data.getDetailsUrl());
                intent.putExtra(WebViewActivity.EXTRA_TITLE,
                        fragment.getString(R.string.top_financial_purchase_title));
                fragment.startActivity(intent);
                break;
        }
    }

}
