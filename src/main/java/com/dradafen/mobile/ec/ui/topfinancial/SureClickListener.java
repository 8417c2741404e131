/*
 * Click handler for the apply-for-loan button: it records the click and delegates to the loan
 * page's onConfirmClick.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 申请借款按钮点击监听器
 */
class SureClickListener implements View.OnClickListener {

	final TopFinancialPledgeLoan loan;

	SureClickListener(TopFinancialPledgeLoan loan) {
		this.loan = loan;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		loan.onConfirmClick();
	}
}
