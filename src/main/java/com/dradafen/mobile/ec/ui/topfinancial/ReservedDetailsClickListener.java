/*
 * Opens the product details web page from the reserve code screen, passing activity.info whole and
 * as its details URL, with the purchase title string. It mirrors ApplyDetailsClickListener but
 * reads info instead of financialInfo.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to open top financial details web page
 */
class ReservedDetailsClickListener implements View.OnClickListener {
    final TopFinancialApplyReservedCodeActivity activity;

    ReservedDetailsClickListener(TopFinancialApplyReservedCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, TopFinancialDetailsWebViewActivity.class);
        // info is assigned by ReservedInfoCallback when the detail response arrives; the URL below
        // is read from the same object.
        intent.putExtra(TopFinancialDetailsWebViewActivity.EXTRA_TOP_FINANCIAL_INFO, activity.info);
        intent.putExtra(WebViewActivity.EXTRA_LINK,
                activity.info.getDetailsUrl());
        intent.putExtra(WebViewActivity.EXTRA_TITLE,
                activity.getString(R.string.top_financial_purchase_title));
        activity.startActivity(intent);
    }
}
