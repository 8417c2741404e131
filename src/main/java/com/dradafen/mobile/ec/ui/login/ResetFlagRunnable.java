/*
 * Clears the activity's backPressedOnce flag when it runs.
 */
package com.dradafen.mobile.ec.ui.login;

class ResetFlagRunnable implements Runnable {
	final GpLoginActivity activity;

	ResetFlagRunnable(GpLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressedOnce = false;
	}
}
