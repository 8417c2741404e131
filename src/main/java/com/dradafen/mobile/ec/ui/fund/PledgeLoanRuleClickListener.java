/*
 * Click handler on FundPledgeLoanConfirm that traces each click and opens WebViewActivity titled
 * with the fund_pledge_rule string and loading BaseDataSource.pledgeFaqVipUrl;
 * PledgeRuleClickListener opens the same page from FundPledgeLoan.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeLoanRuleClickListener implements View.OnClickListener {

    final FundPledgeLoanConfirm confirm;

    PledgeLoanRuleClickListener(FundPledgeLoanConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        confirm.startActivity(new Intent(confirm, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_TITLE,
                confirm.getString(R.string.fund_pledge_rule)).putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.pledgeFaqVipUrl));
    }
}
