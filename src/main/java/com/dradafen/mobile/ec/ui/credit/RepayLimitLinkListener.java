/*
 * Opens the repay limit page in WebViewActivity. It records the click through NBSEventTrace, then
 * starts the web view with the limit title string and the link held in
 * BaseDataSource.whatLimitUrl.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepayLimitLinkListener implements View.OnClickListener
{
    final CreditRepayActivity activity;
    
    RepayLimitLinkListener(CreditRepayActivity creditRepayActivity)
    {
        this.activity = creditRepayActivity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_TITLE,
                        activity.getString(R.string.credit_repay_limit_title));
        intent.putExtra(WebViewActivity.EXTRA_LINK,
                        BaseDataSource.whatLimitUrl);
        activity.startActivity(intent);
    }
    
}
