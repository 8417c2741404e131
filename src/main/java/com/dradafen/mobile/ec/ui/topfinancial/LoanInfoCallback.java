/*
 * Parses the "loan" object of the pledge loan query into loan.loanInfo and lets the loan page bind
 * it. Errors go to handleErrorCode. Later handlers, such as ProtocolClickListener and
 * LoanConfirmCallback, read the stored loanInfo.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.LoanReqInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * Api回调-查询质押借款信息
 */
class LoanInfoCallback implements DataCallback {

	final TopFinancialPledgeLoan loan;

	LoanInfoCallback(TopFinancialPledgeLoan loan) {
		this.loan = loan;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// loanInfo is set before bindLoanInfo, which reads it; a missing "loan" object throws
		// before anything is bound.
		loan.loanInfo = (LoanReqInfo) JsonMapper.fromJsonObject(json.getJSONObject("loan"), LoanReqInfo.class);
		loan.bindLoanInfo();
	}

	@Override
	public void onError(int code, String msg) {
		loan.handleErrorCode(code, msg);
	}
}
