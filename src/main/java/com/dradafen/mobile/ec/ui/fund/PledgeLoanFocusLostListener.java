/*
 * Recomputes the pledge quantity through calcPledgeQty each time the watched field of
 * FundPledgeLoan loses focus; gaining focus does nothing.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

class PledgeLoanFocusLostListener implements View.OnFocusChangeListener {

	final FundPledgeLoan loan;

	PledgeLoanFocusLostListener(FundPledgeLoan loan) {
		this.loan = loan;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			loan.calcPledgeQty();
		}
	}
}
