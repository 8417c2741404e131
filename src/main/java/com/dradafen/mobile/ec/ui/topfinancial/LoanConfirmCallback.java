/*
 * Handles the loan application response by starting TopFinancialPledgeLoanConfirm for a result. It
 * passes the loan info, the amount, and the serial number and trade info that the server returned.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * Api回调-借款申请：打开借款确认页面
 */
class LoanConfirmCallback implements DataCallback {

	final TopFinancialPledgeLoan loan;

	/**
	 * 借款金额，不含千分位逗号
	 */
	final String amount;

	/**
	 * amount is fixed when the request is sent, so edits to the field while waiting don't change
	 * what the confirm page receives.
	 */
	LoanConfirmCallback(TopFinancialPledgeLoan loan, String amount) {
		this.loan = loan;
		this.amount = amount;
	}

	/**
	 * The response must carry "serialNo" and "info"; the confirm page builds its trade password
	 * dialog from them. Request code 39 brings its result back to the loan page.
	 */
	@Override
	public void onSuccess(JSONObject json) throws Exception {
		Intent intent = new Intent(loan, TopFinancialPledgeLoanConfirm.class);
		intent.putExtra("com.htf.mobile", loan.loanInfo);
		intent.putExtra(TopFinancialPledgeLoanConfirm.loanAmtParam, amount);
		intent.putExtra("param_serialno", json.getString("serialNo"));
		intent.putExtra(TopFinancialPledgeLoanConfirm.tradeInfoParam, json.getString("info"));
		loan.startActivityForResult(intent, 39);
	}

	@Override
	public void onError(int code, String msg) {
		loan.handleErrorCode(code, msg);
	}
}
