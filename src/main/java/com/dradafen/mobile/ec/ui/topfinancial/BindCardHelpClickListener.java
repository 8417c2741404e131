/*
 * Click handler on the reserve-code chooser that opens the in-app web view on the page at
 * BaseDataSource.reserveCodeDescriptionUrl, with the bind_card_problem string resource as its
 * title.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BindCardHelpClickListener implements View.OnClickListener {

	final TopFinancialChooseReservedCodeActivity activity;
	
	BindCardHelpClickListener(TopFinancialChooseReservedCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The click is reported to the NBS event tracer before the web view is started.
		NBSEventTrace.onClickEvent(v);
		activity.startActivity(new Intent(activity, WebViewActivity.class)
		.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.bind_card_problem))
		.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.reserveCodeDescriptionUrl));
	}
}
