/*
 * Handles message 1 for FundPledgeLoan by resetting the top margin to 0 and, if isLocked is set
 * and the step-one layout has window focus, clearing isLocked and recomputing the pledge quantity;
 * other codes are ignored.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.Handler;
import android.os.Message;

class PledgeLoanHandler extends Handler {

    final FundPledgeLoan loan;

    PledgeLoanHandler(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            loan.setTopMargin(0);
            if (loan.isLocked && loan.step1Layout.hasWindowFocus()) {
                // Cleared first, so later messages do not recalculate again until
                // PledgeLoanTextWatcher sets the flag after a new edit.
                loan.isLocked = false;
                loan.calcPledgeQty();
            }
            break;
        }
    }
}
