/*
 * Dismisses the fragment's guidePopup when its close view is clicked; guidePopup must already
 * exist.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SecondPopupCloseListener implements View.OnClickListener {
    final XJBHomeLoggedIn owner;

    SecondPopupCloseListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.guidePopup.dismiss();
    }
}
