/*
 * Traces each touch on its view and asks ToastUtil.closeKeyboard to hide the soft keyboard of
 * FundPledgeLoan.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeLoanKeyboardTouchListener implements View.OnTouchListener {

    final FundPledgeLoan loan;

    PledgeLoanKeyboardTouchListener(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        ToastUtil.closeKeyboard(loan);
        // False means the touch is not consumed, so scrolling, clicks or focus on the view go
        // ahead as usual.
        return false;
    }
}
