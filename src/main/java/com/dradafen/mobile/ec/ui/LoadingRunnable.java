/*
 * Runnable whose only work is to call LoadingActivity.onDelayFinished.
 */
package com.dradafen.mobile.ec.ui;

class LoadingRunnable implements Runnable {

	final LoadingActivity activity;
	
	LoadingRunnable(LoadingActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.onDelayFinished();
	}
	
}
