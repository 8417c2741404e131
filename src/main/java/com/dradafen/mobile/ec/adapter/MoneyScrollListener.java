/*
 * Keeps money rows' scroll sections aligned: each horizontal scroll stores x in the adapter's
 * scrollOffset and calls notifyDataSetChanged; y is ignored.
 */
package com.dradafen.mobile.ec.adapter;

import com.dradafen.mobile.ec.widget.ObservableScrollView;
import com.dradafen.mobile.ec.widget.ObservableScrollView.OnScrollChangedListener;

class MoneyScrollListener implements OnScrollChangedListener {
	
	final MoneyAdapter adapter;
	
	MoneyScrollListener(MoneyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		adapter.scrollOffset = x;
		adapter.notifyDataSetChanged();
	}
}
