/*
 * Resets the displayed pledge portion to 0 as soon as the watched text becomes empty or exactly
 * "0", without waiting for a server reply.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.R;

class PledgePortionWatcher implements TextWatcher {

    final FundPledgeLoan loan;

    PledgePortionWatcher(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only those two cases match: "00" or "0.0" leave the shown portion as it was.
        if (s.length() == 0 || s.toString().equals("0")) {
            ((TextView) loan.findViewById(R.id.pledge_loan_Portion))
                    .setText(loan.getString(R.string.fund_pledge_portion, 0));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
