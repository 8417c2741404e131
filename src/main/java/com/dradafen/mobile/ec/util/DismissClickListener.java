/*
 * Closes the clicked dialog, then reports to the updater's callback through onConfirm, the same
 * call a cancelled download makes.
 */
package com.dradafen.mobile.ec.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AppUpdater updateManager;

    DismissClickListener(AppUpdater updateTermManager) {
        updateManager = updateTermManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updateManager.callback.onConfirm();
    }
}
