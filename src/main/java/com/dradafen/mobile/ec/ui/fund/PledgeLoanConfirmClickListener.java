/*
 * Click handler on FundPledgeLoanConfirm that traces each click and then starts the loan
 * confirmation through requestLoanConfirm.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeLoanConfirmClickListener implements View.OnClickListener {

    final FundPledgeLoanConfirm confirm;

    PledgeLoanConfirmClickListener(FundPledgeLoanConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        confirm.requestLoanConfirm();
    }
}
