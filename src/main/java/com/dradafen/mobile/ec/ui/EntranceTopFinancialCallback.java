/*
 * Routes the top-financial query result on the entrance screen by mapping the JSON to a
 * TopFinancialInfo and switching on its trade status. Status 1 and 4 hand the info to the
 * activity's own purchase and reserved-code methods. Any other status opens the details web page
 * here and finishes the entrance activity. Errors go to handleErrorCode and also finish it.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialDetailsWebViewActivity;

import org.json.JSONObject;

class EntranceTopFinancialCallback implements DataCallback {

	final EntranceActivity activity;

	EntranceTopFinancialCallback(EntranceActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(JSONObject json) throws Exception {
		// 处理返回数据
		TopFinancialInfo info = (TopFinancialInfo) JsonMapper.fromJsonObject(json,
				TopFinancialInfo.class);
		switch (info.getTradeStatus()) {
		case 1:
			activity.gotoPurchase(info);
			break;
		case 4:
			activity.gotoReservedCode(info);
			break;
		default:
			// The web page gets the info object, its details URL as the link and the purchase
			// title.
			Intent intent = new Intent(activity,
					TopFinancialDetailsWebViewActivity.class);
			intent.putExtra(
					TopFinancialDetailsWebViewActivity.EXTRA_TOP_FINANCIAL_INFO,
					info);
			intent.putExtra(WebViewActivity.EXTRA_LINK, info.getDetailsUrl());
			intent.putExtra(
					WebViewActivity.EXTRA_TITLE,
					activity.getString(R.string.top_financial_purchase_title));
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}

	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
		activity.finish();
	}

}
