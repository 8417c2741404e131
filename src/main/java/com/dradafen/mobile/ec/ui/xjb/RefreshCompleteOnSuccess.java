/*
 * Runnable posted by HomeDataCallback after a successful load; it reaches the fragment through the
 * callback to end the refresh.
 */
package com.dradafen.mobile.ec.ui.xjb;

class RefreshCompleteOnSuccess implements Runnable {
    final HomeDataCallback owner;

    RefreshCompleteOnSuccess(HomeDataCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.owner.refreshScrollView.onRefreshComplete();
    }
}
