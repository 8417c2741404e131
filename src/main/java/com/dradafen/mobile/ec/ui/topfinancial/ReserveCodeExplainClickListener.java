/*
 * Records the click, then opens the reserve code description page in the shared web view activity.
 * The link comes from BaseDataSource.reserveCodeDescriptionUrl and the title is the explain label
 * string.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 预约码说明点击监听器
 */
class ReserveCodeExplainClickListener implements View.OnClickListener {
    final TopFinancialVerifyReserveCode activity;

    ReserveCodeExplainClickListener(TopFinancialVerifyReserveCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The link is read from the static field at click time, not when the listener is built.
        intent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.reserveCodeDescriptionUrl);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(
                R.string.top_financial_verify_reserve_code_edittext_explain));
        activity.startActivity(intent);
    }
}
