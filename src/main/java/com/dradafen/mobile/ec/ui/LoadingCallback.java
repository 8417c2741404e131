/*
 * When the update prompt is confirmed, marks the network check done and moves LoadingActivity on
 * to its next page.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.util.AppUpdater;

class LoadingCallback implements AppUpdater.UpdateCallback {

	final LoadingActivity activity;
	
	LoadingCallback(LoadingActivity activity) {
		this.activity = activity;
	}
	
	public void onConfirm() {
		activity.networkChecked = true;
		activity.enterNextPage();
	}
	
}
