/*
 * Handles the reply to the pledge-info request of FundPledgeRepaymentAddActivity by mapping its
 * "pledge" object to a PledgeInfo, storing it on the activity and displaying it; request errors go
 * to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.PledgeInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class PledgeInfoCallback implements DataCallback {

	final FundPledgeRepaymentAddActivity activity;

	PledgeInfoCallback(FundPledgeRepaymentAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jObj) throws Exception {
		// Store pledgeInfo before showPledgeInfo runs; a missing "pledge" object throws
		// and showPledgeInfo never runs.
		activity.pledgeInfo = (PledgeInfo) JsonMapper.fromJsonObject(
				jObj.getJSONObject("pledge"), PledgeInfo.class);
		activity.showPledgeInfo();
	}

	@Override
	public void onError(int errorCode, String errMsg) {
		activity.handleErrorCode(errorCode, errMsg);
	}
}
