/*
 * Opens the loan protocol page in WebViewActivity when clicked, using the protocol URL from the
 * loan request info that LoanInfoCallback stores on FundPledgeLoan.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeProtocolClickListener implements View.OnClickListener {

    final FundPledgeLoan loan;

    PledgeProtocolClickListener(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // loanReqInfo must already be set when the click arrives; an empty or null URL means the
        // click does nothing beyond tracing.
        if (!TextUtils.isEmpty(loan.loanReqInfo.getProtocolUrl())) {
            Intent intentStatement = new Intent(loan, WebViewActivity.class);
            intentStatement.putExtra(WebViewActivity.EXTRA_TITLE, loan.getString(R.string.fund_pledge_loan_protocol_title));
            intentStatement.putExtra(WebViewActivity.EXTRA_LINK, loan.loanReqInfo.getProtocolUrl());
            loan.startActivity(intentStatement);
        }
    }
}
