/*
 * Handles a pick in the profit type popup. The title shows the chosen string with the selector
 * icon and reopens the popup when clicked, the list marks the pick, the popup closes and the
 * matching data loads.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.adapter.IconStringAdapter;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

class ProfitsItemClickListener implements AdapterView.OnItemClickListener {

	final XJBProfitsListFragment fragment;
	final String[] stringArray;
	final IconStringAdapter adapter;

	ProfitsItemClickListener(XJBProfitsListFragment fragment, String[] stringArray, IconStringAdapter adapter) {
		this.fragment = fragment;
		this.stringArray = stringArray;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		((BaseActivity) fragment.getActivity()).setTitleWithIcon(
				stringArray[position], fragment.getResources().getDrawable(
						R.drawable.public_details_selector));
		((BaseActivity) fragment.getActivity())
				.setTitleClickListener(new PopupReopenClickListener(this));
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
		fragment.popupWindow.dismiss();
		// Position 0 reloads the paged profit list and position 1 loads cash yields into the same
		// adapter; any other position only changes the title and the selection.
		if (position == 0) {
			fragment.loadPage(false);
		}
		if (position == 1) {
			fragment.loadCashYield();
		}

	}

}
