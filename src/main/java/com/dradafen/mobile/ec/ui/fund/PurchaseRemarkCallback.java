/*
 * Shows the remark from the reply in the purchase screen's remark view, making the view visible
 * and rendering the string as HTML; errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

/**
 * 获取提示信息成功回调
 *
 */
class PurchaseRemarkCallback implements DataCallback {
final FundPurchaseActivity activity;
	
	PurchaseRemarkCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws Exception {
		//显示温馨提示
		activity.findViewById(R.id.fund_purchase_remark)
				.setVisibility(View.VISIBLE);
		TextView fund_purchase_remark = (TextView) activity
				.findViewById(R.id.fund_purchase_remark);
		// A missing remark key makes getString throw after the view is already visible, leaving
		// its previous text shown.
		fund_purchase_remark.setText(Html.fromHtml(jsonObject
				.getString("remark")));
	}
	
	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
