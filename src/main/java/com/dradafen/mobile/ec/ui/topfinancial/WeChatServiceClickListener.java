/*
 * Click handler on the reserve-code chooser that records the click with NBSEventTrace and opens
 * the in-app web view at BaseDataSource.onlineServiceUrl, with the option_wx_service string
 * resource as its title.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WeChatServiceClickListener implements View.OnClickListener {

	final TopFinancialChooseReservedCodeActivity activity;
	
	WeChatServiceClickListener(TopFinancialChooseReservedCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startActivity(new Intent(activity, WebViewActivity.class)
		.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.option_wx_service))
		.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.onlineServiceUrl));
	}
}
