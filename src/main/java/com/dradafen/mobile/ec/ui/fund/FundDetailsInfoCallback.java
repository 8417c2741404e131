package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

class FundDetailsInfoCallback implements DataCallback {
	final FundDetailsActivity activity;

	FundDetailsInfoCallback ( FundDetailsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		// Replaced before bindFundDetail so it sees the new details; a parse failure throws and
		// keeps the old value.
		activity.fundDetail = (FundDetailInfo) JsonMapper.fromJsonObject(json, FundDetailInfo.class);
	        ToastUtil.cacheFundDetail(activity.fundDetail.getFundId(),activity.fundDetail);
	   activity.bindFundDetail();

	}

	@Override
	public void onError ( int errorCode, String errorMessage ) {
		activity.handleErrorCode(errorCode, errorMessage);
		
	}

}
