/*
 * Opens the top-financial details web page from the entrance screen once the query succeeds,
 * whatever the trade status. The JSON is mapped to a TopFinancialInfo, which is passed along with
 * its details URL and the purchase title, and the entrance activity then finishes. On error the
 * code goes to handleErrorCode and the activity also finishes, so either outcome leaves the
 * entrance screen.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialDetailsWebViewActivity;

import org.json.JSONObject;

class EntranceTopFinancialDetailsCallback implements DataCallback {

	final EntranceActivity activity;

	EntranceTopFinancialDetailsCallback(EntranceActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(JSONObject json) throws Exception {
		// 处理返回数据
		TopFinancialInfo info = (TopFinancialInfo) JsonMapper.fromJsonObject(json,
				TopFinancialInfo.class);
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
	}

	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
		activity.finish();
	}

}
