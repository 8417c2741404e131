/*
 * On every touch event of its view in FundPledgeLoan, traces the event and schedules
 * PledgeLoanScrollTask 300 ms later to shift the layout up.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PledgeLoanScrollTouchListener implements View.OnTouchListener {

    final FundPledgeLoan loan;

    PledgeLoanScrollTouchListener(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        // Every event, not only the down event, posts its own task; since each task sets the same
        // margin, repeated tasks only reapply it.
        Handler handler = new Handler();
        // 使用handler的postDelayed实现延时滚动
        handler.postDelayed(new PledgeLoanScrollTask(this), 300L);
        return false;
    }
}
