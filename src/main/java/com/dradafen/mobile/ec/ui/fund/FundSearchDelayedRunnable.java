/*
 * Runs a delayed search: it calls loadPage(false) only if the fragment's keyword still equals the
 * keyword captured when this was posted.
 */
package com.dradafen.mobile.ec.ui.fund;

class FundSearchDelayedRunnable implements Runnable {

	final FundSearchTextWatcher watcher;
	final String keyword;

	FundSearchDelayedRunnable ( FundSearchTextWatcher watcher, String keyword ) {
		this.watcher = watcher;
		this.keyword = keyword;
	}

	@Override
	public void run ( ) {
		if (keyword.equals(watcher.fragment.keyword)) {
			watcher.fragment.loadPage(false);
		}
	}

}
