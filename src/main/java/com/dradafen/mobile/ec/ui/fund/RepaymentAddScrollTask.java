/*
 * Delayed touch task that sets the repayment layout's top margin to -180 times
 * ToastUtil.getDensity truncated to int, so 3.0 gives -540.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.util.ToastUtil;

class RepaymentAddScrollTask implements Runnable {

    final RepaymentAddTouchListener owner;

    RepaymentAddScrollTask(RepaymentAddTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int currentLine = (int) ToastUtil.getDensity(owner.activity);
        owner.activity.setLayoutTopMargin(-currentLine * 180);
    }
}
