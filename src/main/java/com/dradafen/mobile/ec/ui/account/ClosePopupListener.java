/*
 * Closes the ID-number screen's popup when the popup's button is pressed, after reporting the
 * click to NBSEventTrace.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see ValiDateIdnoActivity#createPopupView
 */
class ClosePopupListener implements View.OnClickListener {

    final ValiDateIdnoActivity activity;

    ClosePopupListener(ValiDateIdnoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // popupWindow is assigned in showPopup, which shows the popup before this button can be
        // tapped.
        activity.popupWindow.dismiss();
    }

}
