/*
 * Sleeps one second and then posts the number of seconds still left, from 60 down to 1, to the
 * activity's handler. This gives a countdown of about sixty seconds that ends with the message
 * AuthCodeHandler treats as the last one.
 */
package com.dradafen.mobile.ec.ui.common;

import android.os.SystemClock;

class CountdownRunnable implements Runnable {

	/** Activity接口 */
	final EnterAuthCodeActivity activity;

	CountdownRunnable(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 60; i > 0; i--) {
			SystemClock.sleep(1000);
			activity.handler.sendEmptyMessage(i);
		}
	}
}
