/*
 * Records the click, then dismisses the home fragment's guide popup; guidePopup is read at click
 * time, so it must already be set.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements View.OnClickListener {
    final TopFinancialHomeNew home;

    DialogDismissClickListener(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        home.guidePopup.dismiss();
    }
}
