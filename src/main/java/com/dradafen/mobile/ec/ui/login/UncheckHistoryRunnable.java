/*
 * Unchecks the activity's history checkbox, reaching the activity through the focus listener that
 * scheduled it.
 */
package com.dradafen.mobile.ec.ui.login;

class UncheckHistoryRunnable implements Runnable {
	final AccountFocusListener focusListener;

	UncheckHistoryRunnable(AccountFocusListener focusListener) {
		this.focusListener = focusListener;
	}

	@Override
	public void run() {
		focusListener.activity.historyCheck.setChecked(false);
	}

}
