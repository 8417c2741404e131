/*
 * Stores the "card" array into FundMipDetailsActivity.cards and labels the plan's payment method.
 * Cash source "V" shows the app name; otherwise the label is the bank group name found for the
 * plan's bank account plus maskAllButLastFour of that account. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import org.json.JSONObject;

class CardInfoCallback implements DataCallback {

	/** 外部类的引用 */
	final FundMipDetailsActivity parent;

	CardInfoCallback(FundMipDetailsActivity activity) {
		parent = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		parent.cards = JsonMapper.fromJsonArray(data.getJSONArray("card"), Card.class);
		// This requires fundMipInfo and its cash source to be non-null by the time this response
		// arrives.
		if (parent.fundMipInfo.getCashFrm().equals("V")) {
			parent.payTypeTv.setText(parent.getString(R.string.app_name));
		} else {
			parent.payTypeTv.setText(FormatUtils.findBankGroupName(parent.cards,
					parent.fundMipInfo.getBankAcco())
					+ FormatUtils.maskAllButLastFour(parent.fundMipInfo.getBankAcco()));
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		parent.handleErrorCode(errorCode, message);
	}
}
