/*
 * Runnable form of the finishing step, which cancels the updater's progressDialog before
 * installApk starts; it reads the dialog field at run time, so it acts on the latest dialog.
 */
package com.dradafen.mobile.ec.util;

/**
 * Closes the progress dialog and installs the downloaded apk.
 */
class DismissProgressRunnable implements Runnable {

    final AppUpdater updateManager;

    DismissProgressRunnable(AppUpdater updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void run() {
        updateManager.progressDialog.cancel();
        updateManager.installApk();
    }
}
