/*
 * Shows the optional tip from the reply: only when info exists and is non-empty does the tip view
 * become visible with that text and open a dialog of the same text on tap; otherwise the view is
 * left untouched.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

/**
 * 获取提示信息成功回调
 * 
 */
class PurchaseTipCallback implements DataCallback {
	final FundPurchaseActivity activity;

	PurchaseTipCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws Exception {
		String info = null;
		// The assignment inside the condition runs only after has() succeeds, so getString cannot
		// throw for a missing key here.
		if (jsonObject.has("info") && !TextUtils.isEmpty(info = jsonObject.getString("info"))) {
			activity.findViewById(R.id.fund_purchase_tip).setVisibility(
					View.VISIBLE);
			// text holds the same value as info; it is read again and handed to the click
			// listener.
			final String text = jsonObject.getString("info");
			TextView fund_purchase_tip = (TextView) activity
					.findViewById(R.id.fund_purchase_tip);
			fund_purchase_tip.setText(info);
			activity.findViewById(R.id.fund_purchase_tip).setOnClickListener(
					new PurchaseTipClickListener(this, text));
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
