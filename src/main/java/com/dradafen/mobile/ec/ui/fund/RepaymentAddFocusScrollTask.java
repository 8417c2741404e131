/*
 * Delayed focus task that sets the repayment layout's top margin to -150 times
 * ToastUtil.getDensity truncated to int; a value of 2.0 gives -300.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.util.ToastUtil;

class RepaymentAddFocusScrollTask implements Runnable {

    final RepaymentAddFocusListener owner;

    RepaymentAddFocusScrollTask(RepaymentAddFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int currentLine = (int) ToastUtil.getDensity(owner.activity);
        owner.activity.setLayoutTopMargin(-currentLine * 150);
    }
}
