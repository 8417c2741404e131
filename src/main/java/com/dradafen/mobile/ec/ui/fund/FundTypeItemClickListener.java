/*
 * Handles a pick in the fund type popup. It stores the picked index, shows that type's label in
 * the keyword view and closes the popup. It then rebuilds items from filterResults for the new
 * type and redraws the list, so any earlier keyword narrowing is replaced.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.widget.AdapterView;

/**
 * A type picked in the popup filters the loaded funds; the popup closes and the list is shown again.
 */
class FundTypeItemClickListener implements AdapterView.OnItemClickListener {
	final FundQuery fragment;
	final String[] types;

	FundTypeItemClickListener(FundQuery fragment, String[] types) {
		this.fragment = fragment;
		this.types = types;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same array the grid shows, and filterResults reads it as
		// selectedType.
		fragment.selectedType = position;
		fragment.keywordsView.setText(types[position]);
		fragment.typePopup.dismiss();
		fragment.items = fragment.filterResults();
		fragment.applyData();
	}
}
