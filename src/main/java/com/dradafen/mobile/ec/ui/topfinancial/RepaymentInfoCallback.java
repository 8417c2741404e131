/*
 * Parses the whole repayment query response into RepaymentInfo, stores it on the page, and binds
 * it. Errors go to handleErrorCode. Unlike the loan query, the response object itself is mapped,
 * not a nested key.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.RepaymentInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * Api回调-查询还款信息
 */
class RepaymentInfoCallback implements DataCallback {

	final TopFinancialPledgeRepayment repayment;

	RepaymentInfoCallback(TopFinancialPledgeRepayment repayment) {
		this.repayment = repayment;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// repaymentInfo is set before bindRepaymentInfo, which reads it.
		repayment.repaymentInfo = (RepaymentInfo) JsonMapper.fromJsonObject(json, RepaymentInfo.class);
		repayment.bindRepaymentInfo();
	}

	@Override
	public void onError(int code, String msg) {
		repayment.handleErrorCode(code, msg);
	}
}
