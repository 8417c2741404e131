/*
 * Opens the plain WebViewActivity for the product behind ownInfo, titled with the purchase title
 * string. Unlike the other details listeners, it sends no financial info extra.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to open top financial details
 */
class OpenDetailsClickListener implements View.OnClickListener {

    final MyTopFinancialDetailsActivity activity;

    OpenDetailsClickListener(MyTopFinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Walks ownInfo, getDataInfo and getTopFinancialInfo in turn; a null at any step makes the
        // click throw NullPointerException.
        intent.putExtra(WebViewActivity.EXTRA_LINK,
                activity.ownInfo.getDataInfo().getTopFinancialInfo().getDetailsUrl());
        intent.putExtra(WebViewActivity.EXTRA_TITLE,
                activity.getString(R.string.top_financial_purchase_title));
        activity.startActivity(intent);
    }
}
