/*
 * Handles a tap for ValiDateIdnoActivity: the click is recorded with NBSEventTrace, the soft
 * keyboard is closed, and only then is the activity's popup shown.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IdnoSubmitClickListener implements View.OnClickListener {
    final ValiDateIdnoActivity activity;

    IdnoSubmitClickListener(ValiDateIdnoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ToastUtil.closeKeyboard(this.activity);
        this.activity.showPopup();
    }
}
