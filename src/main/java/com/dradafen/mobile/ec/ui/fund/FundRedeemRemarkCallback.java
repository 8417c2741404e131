/*
 * Shows the redemption remark from the reply in the fund_redeem_remark view, parsing it as HTML so
 * its tags become styled text. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Html;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

class FundRedeemRemarkCallback implements DataCallback {
	final FundRedeemActivity activity;

	FundRedeemRemarkCallback ( FundRedeemActivity activity ) {
		this.activity = activity;
	}

	/**
	 * A missing remark key throws JSONException before the view is changed.
	 */
	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		((TextView) activity
				.findViewById(R.id.fund_redeem_remark))
				.setText(Html.fromHtml(json
								.getString("remark")));
		

	}

	@Override
	public void onError ( int errorCode, String errorMessage ) {
		activity.handleErrorCode(errorCode,errorMessage);
		

	}

}
