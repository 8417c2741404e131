/*
 * Click handler that reports the click to NBSEventTrace and then asks the activity to show its
 * exit dialog.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see ActActivity#showExitDialog()
 */
class ShowPopupListener implements View.OnClickListener {

    final ActActivity activity;

    ShowPopupListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.showExitDialog();
    }
}
