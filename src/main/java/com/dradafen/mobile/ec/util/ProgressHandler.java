/*
 * Applies the "progress" int from each message's data Bundle to the updater's progress dialog; a
 * missing key yields 0.
 */
package com.dradafen.mobile.ec.util;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final AppUpdater owner;

	ProgressHandler(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		int progress = msg.getData().getInt("progress");
		owner.progressDialog.setProgress(progress);
	}
}
