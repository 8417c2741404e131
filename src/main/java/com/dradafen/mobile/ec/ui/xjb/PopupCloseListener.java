/*
 * Dismisses the fragment's adPopup when its close view is clicked; adPopup must already exist when
 * the click arrives.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupCloseListener implements View.OnClickListener {
    final XJBHomeLoggedIn owner;

    PopupCloseListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.adPopup.dismiss();
    }
}
