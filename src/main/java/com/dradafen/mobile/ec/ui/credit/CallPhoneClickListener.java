/*
 * Dials the card's tel number from a popup on CreditRepayActivity, then dismisses the popup.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallPhoneClickListener implements View.OnClickListener {
    final CreditRepayActivity activity;
    final PopupWindow popupWindow;

    CallPhoneClickListener(CreditRepayActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no creditInfo nothing is dialled, but the popup is still dismissed.
        if(this.activity.creditInfo != null) {
            String phone = this.activity.creditInfo.getTel();
            // ACTION_CALL places the call directly instead of opening the dialer.
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
            this.activity.startActivity(intent);
        }

        this.popupWindow.dismiss();
    }
}
