/*
 * Fills the estimate row on the fund details screen from the "info" object of the response, or
 * hides that row when there is no estimate value.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FundEstimateInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

class EstimateInfoCallback implements DataCallback {
	final FundDetailsActivity activity;

	EstimateInfoCallback(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		FundEstimateInfo estimateInfo = (FundEstimateInfo) JsonMapper.fromJsonObject(data
				.getJSONObject("info"), FundEstimateInfo.class);
		// The value is coloured by sign: "-0.35%" contains a minus and shows green, while "1.20%"
		// shows red. An empty or null value hides the whole reckon layout instead of leaving blank
		// fields.
		if (!TextUtils.isEmpty(estimateInfo.getEstimateVal())) {
			((TextView) activity.findViewById(R.id.fund_details_reckonyield))
					.setText(estimateInfo.getEstimateVal());
			((TextView) activity.findViewById(R.id.fund_details_reckonyield))
					.setTextColor(activity
							.getResources()
							.getColor(
									estimateInfo.getEstimateVal().contains("-") ? R.color.global_green
											: R.color.global_red));
			((TextView) activity.findViewById(R.id.fund_details_reckonnav))
					.setText(estimateInfo.getEstimateNav());
			((TextView) activity.findViewById(R.id.fund_details_reckontime))
					.setText(estimateInfo.getEstimateTime());
		} else {
			activity.findViewById(R.id.fund_details_reckon_layout).setVisibility(
					View.GONE);
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
