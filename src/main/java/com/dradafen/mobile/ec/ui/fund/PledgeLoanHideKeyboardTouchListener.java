/*
 * Touch handler on FundPledgeLoan that traces each touch event and closes the soft keyboard
 * through ToastUtil.closeKeyboard.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeLoanHideKeyboardTouchListener implements View.OnTouchListener {

    final FundPledgeLoan loan;

    PledgeLoanHideKeyboardTouchListener(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        ToastUtil.closeKeyboard(loan);
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

}
