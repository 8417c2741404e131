/*
 * Traces each touch on its view and at once sets the repayment layout's top margin to 0, undoing
 * shifts from the scroll tasks; returning false lets the view handle the touch as usual.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepaymentAddTouchResetListener implements View.OnTouchListener {

    final FundPledgeRepaymentAddActivity activity;

    RepaymentAddTouchResetListener(FundPledgeRepaymentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        activity.setLayoutTopMargin(0);
        return false;
    }
}
