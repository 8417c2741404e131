/*
 * Delayed focus task that sets the loan screen's top margin to -200 times ToastUtil.getDensity
 * truncated to int; a value of 3.0 gives -600.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.util.ToastUtil;

class PledgeLoanFocusScrollTask implements Runnable {

    final PledgeLoanFocusListener owner;

    PledgeLoanFocusScrollTask(PledgeLoanFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int currentLine = (int) ToastUtil.getDensity(owner.loan);
        owner.loan.setTopMargin(-currentLine * 200);
    }
}
