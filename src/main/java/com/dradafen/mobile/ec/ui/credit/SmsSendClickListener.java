/*
 * From the popup on CreditRepayActivity, passes the card's SMS number and content to the
 * activity's sendSms, then dismisses the popup. With no creditInfo, only the dismiss happens.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SmsSendClickListener implements View.OnClickListener {
    final CreditRepayActivity activity;
    final PopupWindow popupWindow;

    SmsSendClickListener(CreditRepayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(this.activity.creditInfo != null) {
            this.activity.sendSms(this.activity.creditInfo.getSms(), this.activity.creditInfo.getSmsContent());
        }

        this.popupWindow.dismiss();
    }
}
