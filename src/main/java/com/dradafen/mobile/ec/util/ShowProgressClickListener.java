/*
 * Reacts to the confirm button of the update prompt by building a fresh horizontal progress dialog
 * on the updater, giving it a cancel button wired to CancelDownloadClickListener, and then
 * starting downloadApk with the updater's downloadUrl.
 */
package com.dradafen.mobile.ec.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dradafen.mobile.ec.ui.R;

class ShowProgressClickListener implements DialogInterface.OnClickListener {
    final AppUpdater updateManager;

    ShowProgressClickListener(AppUpdater updateTermManager) {
        updateManager = updateTermManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new dialog replaces any earlier one, and the cancel listener and
        // DismissProgressRunnable read this field, so they act on the current download's dialog.
        updateManager.progressDialog = new ProgressDialog(updateManager.context);
        updateManager.progressDialog.setTitle(R.string.soft_update_title);
        updateManager.progressDialog.setMessage(updateManager.context
                .getString(R.string.soft_updating));
        updateManager.progressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        updateManager.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                updateManager.context.getString(R.string.public_btn_cancel),
                new CancelDownloadClickListener(this));
        updateManager.downloadApk(updateManager.downloadUrl);
    }
}
