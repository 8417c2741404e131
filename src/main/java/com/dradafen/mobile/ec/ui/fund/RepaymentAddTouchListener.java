/*
 * On every touch event of its view, traces the event and posts RepaymentAddScrollTask to run 300
 * ms later, shifting the layout of FundPledgeRepaymentAddActivity up.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepaymentAddTouchListener implements View.OnTouchListener {

    final FundPledgeRepaymentAddActivity activity;

    RepaymentAddTouchListener(FundPledgeRepaymentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        Handler handler = new Handler();
        // 使用handler的postDelayed实现延时滚动
        handler.postDelayed(new RepaymentAddScrollTask(this), 300L);
        // Returning false keeps the event unconsumed, so the view still handles it, for example by
        // focusing a text field.
        return false;
    }
}
