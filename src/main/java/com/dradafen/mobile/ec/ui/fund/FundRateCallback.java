/*
 * Handles the reply that carries a fund's rate and rule data. It maps the "redemRates" array to
 * RedemRateInfo objects and the "ruleInfo" object to a FundAckRuleInfo, then passes both to
 * bindAckRules on the activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundAckRuleInfo;
import com.dradafen.mobile.ec.bean.RedemRateInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 处理基金的具体规则信息
 * 
 */
class FundRateCallback implements DataCallback {
	final FundDetailsActivity activity;

	FundRateCallback(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(JSONObject result) throws Exception {
		// If either key is missing, getJSONArray or getJSONObject throws out of onSuccess, and
		// bindAckRules is not reached.
		final ArrayList<RedemRateInfo> redemRateInfos = JsonMapper.fromJsonArray(
				result.getJSONArray("redemRates"), RedemRateInfo.class);
		FundAckRuleInfo rule = (FundAckRuleInfo) JsonMapper.fromJsonObject(result.getJSONObject("ruleInfo"),
				FundAckRuleInfo.class);

		activity.bindAckRules(rule, redemRateInfos);
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		// The activity's shared error handling receives every failure.
		activity.handleErrorCode(errorCode, errorMsg);
	}
}
