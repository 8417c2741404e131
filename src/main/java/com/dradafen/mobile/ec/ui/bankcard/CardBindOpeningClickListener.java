/*
 * Opens the account-opening page of the currently selected bank channel in the web view screen,
 * titled with the bind-card opening string.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.bean.ChannelInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardBindOpeningClickListener implements View.OnClickListener {

	final CardBindActivity activity;

	CardBindOpeningClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.bind_card_opening));
		// selectedIndex must lie within channelList, otherwise get throws
		// IndexOutOfBoundsException; the cast assumes every entry is a ChannelInfo.
		intent.putExtra(WebViewActivity.EXTRA_LINK, ((ChannelInfo) activity.channelList.get(activity.selectedIndex)).getUrl());
		activity.startActivity(intent);
	}
}
