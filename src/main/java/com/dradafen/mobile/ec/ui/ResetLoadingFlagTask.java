/*
 * Runnable that clears MainActivity's exitPending flag whenever it runs.
 */
package com.dradafen.mobile.ec.ui;

class ResetLoadingFlagTask implements Runnable {

    final MainActivity activity;

    ResetLoadingFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
