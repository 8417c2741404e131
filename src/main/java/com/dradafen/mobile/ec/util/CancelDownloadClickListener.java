/*
 * Handles the progress dialog's cancel button: it closes the dialog, sets the updater's cancelled
 * flag that DownloadThread checks between chunks, then notifies the update callback through
 * onConfirm.
 */
package com.dradafen.mobile.ec.util;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {

    final ShowProgressClickListener parent;

    CancelDownloadClickListener(ShowProgressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.updateManager.progressDialog.cancel();
        parent.updateManager.cancelled = true;
        parent.updateManager.callback.onConfirm();
    }

}
