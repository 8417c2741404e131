/*
 * Opens the product details web page from the purchase screen. It passes the activity's current
 * financialInfo both whole and as its details URL, with the purchase title string.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to open details
 */
class ApplyDetailsClickListener implements View.OnClickListener {

    final TopFinancialApplyToPurchaseActivity activity;

    ApplyDetailsClickListener(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, TopFinancialDetailsWebViewActivity.class);
        // Reads financialInfo, which ApplyInfoCallback assigns when the detail response arrives;
        // the details URL below comes from the same object.
        intent.putExtra(TopFinancialDetailsWebViewActivity.EXTRA_TOP_FINANCIAL_INFO, activity.financialInfo);
        intent.putExtra(WebViewActivity.EXTRA_LINK,
                activity.financialInfo.getDetailsUrl());
        intent.putExtra(WebViewActivity.EXTRA_TITLE,
                activity.getString(R.string.top_financial_purchase_title));
        activity.startActivity(intent);
    }
}
