/*
 * On click, reports the event and opens WebViewActivity on BaseDataSource.takeBackDetailUrl,
 * titled with takeback_web_title_TranBnk_details. The raise-limit activity is not finished, so the
 * web page closes back onto it.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakeBackRaiseLimitWebListener implements View.OnClickListener {

	final TakeBackRaiseLimitOperationActivity activity;

	TakeBackRaiseLimitWebListener(TakeBackRaiseLimitOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent webIntent = new Intent(activity, WebViewActivity.class);
		webIntent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.takeBackDetailUrl);
		webIntent.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.takeback_web_title_TranBnk_details));
		activity.startActivity(webIntent);
	}

}
