/*
 * Click handler for the repayment confirm button: it records the click, then calls
 * onConfirmRepayment on the repayment page.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 确认还款按钮点击监听器
 */
class RepaymentSureClickListener implements View.OnClickListener {

	final TopFinancialPledgeRepayment repayment;

	RepaymentSureClickListener(TopFinancialPledgeRepayment repayment) {
		this.repayment = repayment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		repayment.onConfirmRepayment();
	}
}
