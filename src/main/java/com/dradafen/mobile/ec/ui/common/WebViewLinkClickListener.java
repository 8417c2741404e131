/*
 * Click handler on the success screen that records the tap through NBSEventTrace, then starts
 * WebViewActivity with a title and link extra. It uses startActivity rather than
 * startActivityForResult, so no result comes back to the success screen.
 */
package com.dradafen.mobile.ec.ui.common;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the in-app web view at BaseDataSource.bankCardUpDescUrl, titled with the
 * recharge-limit update string. This activity stays open underneath.
 */
class WebViewLinkClickListener implements View.OnClickListener {
    final UserOperationSucceedActivity activity;

    WebViewLinkClickListener(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        // The title is resolved from resources at click time, so it follows the activity's current
        // locale.
        intent.putExtra(WebViewActivity.EXTRA_TITLE, this.activity.getString(R.string.recharge_limit_update_title));
        intent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.bankCardUpDescUrl);
        this.activity.startActivity(intent);
    }
}
