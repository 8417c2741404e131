/*
 * Shows the fragment's guide popup when its own popup closes, so one popup follows the other.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final XJBHomeLoggedIn owner;

    PopupDismissListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDismiss() {
        owner.showGuidePopup();
    }
}
