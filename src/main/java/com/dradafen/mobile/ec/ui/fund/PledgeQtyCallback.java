/*
 * Handles the pledge-quantity reply for FundPledgeLoan by storing the pledgeQty string in loanKey
 * and showing it in the portion text; on error the portion shows 0 before handleErrorCode runs.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

class PledgeQtyCallback implements DataCallback {

    final FundPledgeLoan loan;

    PledgeQtyCallback(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onSuccess(JSONObject jObj) throws Exception {
        // 设置质押份额
        loan.loanKey = jObj.getString("pledgeQty");
        ((TextView) loan.findViewById(R.id.pledge_loan_Portion)).setText(loan.getString(R.string.fund_pledge_portion,
                loan.loanKey));
    }

    /**
     * loanKey is not reset here, so after an error it still holds the last successful quantity
     * while the screen shows 0.
     */
    @Override
    public void onError(int errorCode, String errMsg) {
        ((TextView) loan.findViewById(R.id.pledge_loan_Portion)).setText(loan.getString(R.string.fund_pledge_portion,
                0));
        loan.handleErrorCode(errorCode, errMsg);
        return;
    }
}
