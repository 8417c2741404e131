/*
 * Clickable text span for RechargeActivity. A tap opens WebViewActivity on the bank card limit
 * upgrade description, using the limit update title and BaseDataSource.bankCardUpDescUrl as the
 * link.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 银行卡限额超链接
 */
class RechargeLimitLinkSpan extends ClickableSpan {

    final RechargeActivity activity;

    RechargeLimitLinkSpan(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The click is reported to the NBSEventTrace instrumentation before navigation starts.
        NBSEventTrace.onClickEvent(widget);
        Intent intent = new Intent(activity,
                WebViewActivity.class);
        intent.putExtra(
                WebViewActivity.EXTRA_TITLE,
                activity.getString(R.string.recharge_limit_update_title));
        intent.putExtra(WebViewActivity.EXTRA_LINK,
                BaseDataSource.bankCardUpDescUrl);
        activity.startActivity(intent);
    }
}
