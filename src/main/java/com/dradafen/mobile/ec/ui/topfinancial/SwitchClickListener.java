/*
 * Toggles the repayment details. It flips the page's detailsExpanded flag, and toggleDetails then
 * redraws from that flag, so each tap alternates between expanded and collapsed.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 展开/收起明细点击监听器
 */
class SwitchClickListener implements View.OnClickListener {

	final TopFinancialPledgeRepayment repayment;

	SwitchClickListener(TopFinancialPledgeRepayment repayment) {
		this.repayment = repayment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// toggleDetails only renders the flag, so it is flipped here first.
		repayment.detailsExpanded = !repayment.detailsExpanded;
		repayment.toggleDetails();
	}
}
