/*
 * Timer task that resets a LocusPassWordView and requests its redraw with postInvalidate, which
 * may be called from the timer thread.
 */
package com.dradafen.mobile.ec.view;

import java.util.TimerTask;

class InvalidateTask extends TimerTask {
	@Override
	public void run() {
		this.view.reset();
		this.view.postInvalidate();
	}

	InvalidateTask(LocusPassWordView view) {

		this.view = view;
	}

	final LocusPassWordView view;

}
