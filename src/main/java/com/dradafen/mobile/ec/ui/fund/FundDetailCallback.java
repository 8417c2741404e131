package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

/**
 * 展示基金详细信息回调
 * 
 */
class FundDetailCallback implements DataCallback {

	/**
	 * Fills a FinancialDetailsActivity with fund detail data and caches it.
	 */
	final FinancialDetailsActivity activity;
	
	FundDetailCallback (FinancialDetailsActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		// fundDetail is set before it is cached under the FINANCIAL_ID_EXTRA id and before
		// showFundDetail runs.
		activity.fundDetail = JsonMapper.fromJsonObject(data, FundDetailInfo.class);

		// cache page data
		ToastUtil.cacheFundDetail(activity.getIntent().getStringExtra(FinancialDetailsActivity.FINANCIAL_ID_EXTRA), activity.fundDetail);

		// show fund detail
		activity.showFundDetail();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.handleErrorCode(errorCode, errorMessage);
	}
	
}
