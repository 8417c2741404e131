/*
 * Handles a tap on the cardholder-name hint of the card-binding screen: it opens the activity's
 * agreement link in the web view screen when one is set, or else shows a long toast with the hint
 * text.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BindNameHintClickListener implements View.OnClickListener {

	final CardBindActivity activity;

	BindNameHintClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// TextUtils.isEmpty treats both null and "" as absent, so either case falls through to the
		// toast.
		if (!TextUtils.isEmpty(activity.protocolLink)) {
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.bind_card_dialog_title));
			intent.putExtra(WebViewActivity.EXTRA_LINK, activity.protocolLink);
			activity.startActivity(intent);
		} else {
			ToastUtil.showToast(activity, R.string.bind_card_bindname_hint, Toast.LENGTH_LONG);
		}
	}
}
