/*
 * Click handler on FundPledgeLoan whose every click, after tracing, calls submitLoan; it adds no
 * checks of its own.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeLoanSubmitClickListener implements View.OnClickListener {

    final FundPledgeLoan loan;

    PledgeLoanSubmitClickListener(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onClick(View v) {
        // Trace the click first, then hand off to submitLoan.
        NBSEventTrace.onClickEvent(v);
        loan.submitLoan();
    }
}
