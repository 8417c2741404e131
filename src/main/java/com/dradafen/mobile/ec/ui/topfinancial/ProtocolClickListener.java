/*
 * Opens the loan protocol in WebViewActivity. The page is titled with the pledge loan title string
 * and pointed at loanInfo's protocol URL. The web page is started from the loan activity, so
 * pressing back returns to the loan page.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 质押借款协议点击监听器
 */
class ProtocolClickListener implements View.OnClickListener {

	final TopFinancialPledgeLoan loan;

	ProtocolClickListener(TopFinancialPledgeLoan loan) {
		this.loan = loan;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Attached only from bindLoanInfo, so loanInfo is set; with no protocol URL the tap does
		// nothing.
		if (!TextUtils.isEmpty(loan.loanInfo.getProtocolUrl())) {
			// Both extras are plain strings, and the title comes from resources rather than from
			// loanInfo.
			Intent intent = new Intent(loan, WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_TITLE, loan.getString(R.string.top_financial_pledge_loan_title));
			intent.putExtra(WebViewActivity.EXTRA_LINK, loan.loanInfo.getProtocolUrl());
			loan.startActivity(intent);
		}
	}
}
