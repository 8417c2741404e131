/*
 * After a tap is recorded for tracing, it opens the online service page at
 * BaseDataSource.onlineServiceUrl in the app's web view screen, titled with the option_wx_service
 * string.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WxServiceClickListener implements View.OnClickListener {
	final CardBindActivity activity;

	WxServiceClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.startActivity((new Intent(activity, WebViewActivity.class)).putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.option_wx_service)).putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.onlineServiceUrl));
	}
}
