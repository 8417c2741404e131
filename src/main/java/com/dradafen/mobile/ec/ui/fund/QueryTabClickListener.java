/*
 * Sort header click: the view's Integer tag selects the sort arrows, the page reloads, and the
 * adapter returned by newListAdapter gets scroll offset 0.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class QueryTabClickListener implements View.OnClickListener {
	final FundQueryFragment fragment;

	QueryTabClickListener(FundQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.updateSortArrows((Integer) v.getTag());
		fragment.loadPage(false);
		fragment.newListAdapter().setScrollOffset(0);
	}
}
