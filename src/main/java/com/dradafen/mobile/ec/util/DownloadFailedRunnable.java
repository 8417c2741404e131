package com.dradafen.mobile.ec.util;

import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;

/**
 * Closes the progress dialog after a failed download, says so, and offers the update again,
 * unless the user has cancelled it.
 */
class DownloadFailedRunnable implements Runnable {

    final AppUpdater updateManager;

    DownloadFailedRunnable(AppUpdater updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void run() {
        if (updateManager.cancelled) {
            return;
        }
        updateManager.progressDialog.cancel();
        ToastUtil.showToast(updateManager.context, R.string.soft_update_failed, Toast.LENGTH_LONG);
        updateManager.showUpdateDialog();
    }
}
