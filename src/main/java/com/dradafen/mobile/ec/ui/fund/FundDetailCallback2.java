/*
 * Stores the fund detail for the create screen, copies its minimum amount and shows the fund name.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class FundDetailCallback2 implements DataCallback {
	final FundMipCreateActivity activity;

	FundDetailCallback2(FundMipCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		activity.fundDetailInfo = (FundDetailInfo) JsonMapper.fromJsonObject(data, FundDetailInfo.class);
		// MipAmountWatcher and MipKindCheckListener compare typed amounts against minMipAmount, so
		// their thresholds depend on this copy.
		activity.minMipAmount = activity.fundDetailInfo.getMinMipAmt();
		activity.nameTv.setText(activity.fundDetailInfo.getFundNm());
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
