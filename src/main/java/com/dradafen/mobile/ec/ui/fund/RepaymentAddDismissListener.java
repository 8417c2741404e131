/*
 * Click handler on FundPledgeRepaymentAddActivity that traces each click and dismisses the
 * activity's popupWindow, which must be set before the listener can fire.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepaymentAddDismissListener implements View.OnClickListener {

    final FundPledgeRepaymentAddActivity activity;

    RepaymentAddDismissListener(FundPledgeRepaymentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.popupWindow.dismiss();
    }
}
