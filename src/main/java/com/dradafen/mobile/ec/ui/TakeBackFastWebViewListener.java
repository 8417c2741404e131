/*
 * On click, reports the event and opens WebViewActivity on BaseDataSource.realCashAgreementUrl,
 * titled with the fast take-back web title string. The choose-real-time activity is not finished,
 * so leaving the page returns to the choice.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackFastWebViewListener implements View.OnClickListener {

	final TakeBackChooseRealTimeActivity activity;

	TakeBackFastWebViewListener(TakeBackChooseRealTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent webIntent = new Intent(activity, WebViewActivity.class);
		webIntent.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.takeback_web_title_takeback_fast));
		webIntent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.realCashAgreementUrl);
		activity.startActivity(webIntent);
	}

}
