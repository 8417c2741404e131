/*
 * Click handler on FundPledgeLoan that traces each click and opens WebViewActivity with the
 * fund_pledge_rule title and the BaseDataSource.pledgeFaqVipUrl page, the same page
 * PledgeLoanRuleClickListener opens from FundPledgeLoanConfirm.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeRuleClickListener implements View.OnClickListener {

    final FundPledgeLoan loan;

    PledgeRuleClickListener(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        loan.startActivity(new Intent(loan, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_TITLE,
                loan.getString(R.string.fund_pledge_rule)).putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.pledgeFaqVipUrl));
    }
}
