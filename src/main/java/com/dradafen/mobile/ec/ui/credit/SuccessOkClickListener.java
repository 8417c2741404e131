/*
 * Closes the repay-success screen with RESULT_OK after reporting the click to NBSEventTrace.
 * CreditRepayActivity receives it under request code 4.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SuccessOkClickListener implements View.OnClickListener {
    final CreditRepaySuccessActivity activity;

    SuccessOkClickListener(CreditRepaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
