package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundMipInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the fixed-investment plan for FundMipDetailsActivity and shows it once a plan is present.
 */
class MipInfoCallback implements DataCallback {

	/** 外部类的引用 */
	final FundMipDetailsActivity parent;

	MipInfoCallback(FundMipDetailsActivity activity) {
		parent = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		List<FundMipInfo> list = JsonMapper.fromJsonArray(data.getJSONArray("mip"),
				FundMipInfo.class);
		// Only the first entry of the "mip" array is used; any others are ignored.
		parent.fundMipInfo = list.get(0);
		// The plan is shown only when that first entry is non-null.
		if (parent.fundMipInfo != null) {
			parent.showMipInfo();
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		parent.handleErrorCode(errorCode, message);
	}
}
