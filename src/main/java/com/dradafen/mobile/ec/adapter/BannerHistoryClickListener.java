/*
 * Opens a web page for a banner of type "2": the pager adapter hands over the banner's history
 * URL, and a click starts WebViewActivity from the adapter's context with that URL as the link and
 * a string resource as the screen title, after passing the clicked view to NBSEventTrace.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerHistoryClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final String historyUrl;

    BannerHistoryClickListener(BannerPagerAdapter adapter, String historyUrl) {
        this.adapter = adapter;
        this.historyUrl = historyUrl;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        /** 0元购买历史活动入口 **/
        adapter.context.startActivity(intent.putExtra(WebViewActivity.EXTRA_LINK, historyUrl)
                .putExtra(WebViewActivity.EXTRA_TITLE, adapter.context.getString(R.string.fund_no_purchase_fee_history_title)));
    }
}
