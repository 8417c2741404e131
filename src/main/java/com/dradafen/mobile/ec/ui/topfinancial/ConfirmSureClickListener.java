/*
 * Click handler for the loan confirm button: it records the click, then has the confirm page open
 * its trade password dialog through showTradeDialog.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 确认借款按钮点击监听器
 */
class ConfirmSureClickListener implements View.OnClickListener {

	final TopFinancialPledgeLoanConfirm confirm;

	ConfirmSureClickListener(TopFinancialPledgeLoanConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		confirm.showTradeDialog();
	}
}
