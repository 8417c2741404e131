/*
 * Runnable posted by HomeDataCallback on error to end the home pull-to-refresh animation.
 */
package com.dradafen.mobile.ec.ui.xjb;

class RefreshCompleteOnFailure implements Runnable {
    final HomeDataCallback owner;

    RefreshCompleteOnFailure(HomeDataCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.owner.refreshScrollView.onRefreshComplete();
    }
}
