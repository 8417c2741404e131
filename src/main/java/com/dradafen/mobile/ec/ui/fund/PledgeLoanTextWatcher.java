/*
 * Watches an input of FundPledgeLoan and, after each edit, sets isLocked if amountEdit is
 * non-empty; PledgeLoanHandler later reads the flag to decide whether to recompute the pledge
 * quantity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PledgeLoanTextWatcher implements TextWatcher {

    final FundPledgeLoan loan;

    PledgeLoanTextWatcher(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the field leaves isLocked unchanged rather than clearing it.
        if (!TextUtils.isEmpty(loan.amountEdit.getText().toString())) {
            // 标记金额已修改，待重新计算质押份额
            loan.isLocked = true;
        }
    }
}
