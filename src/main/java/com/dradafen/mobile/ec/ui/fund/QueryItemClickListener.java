/*
 * Reads the row object through the parent's adapter, so positions count any header rows. Only a
 * non-null item is passed to the fragment's openDetails.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the details of the tapped fund or financial product.
 */
class QueryItemClickListener implements AdapterView.OnItemClickListener {
	final FundQuery fragment;

	QueryItemClickListener(FundQuery fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Header and footer rows have no item.
		if (item == null)
			return;
		fragment.openDetails(item);
	}
}
