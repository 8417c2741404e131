/*
 * Opens FundDetailsActivity for the tapped row, passing the row's fund id as "params_fundid".
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundNoPurchaseFeeInfo;

class FundNoPurchaseFeeItemClickListener implements AdapterView.OnItemClickListener {

	final FundNoPurchaseFeeList fragment;

	FundNoPurchaseFeeItemClickListener(FundNoPurchaseFeeList fs) {
		fragment = fs;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of items, so position 1 maps to items[0], and positions at
		// or past items.size()+1 are ignored.
		if (position - 1 >= fragment.items.size()) {
			return;
		}
		fragment.startActivity(new Intent(fragment.getActivity(), FundDetailsActivity.class)
				.putExtra("params_fundid",
						((FundNoPurchaseFeeInfo) fragment.items.get(position - 1)).getFundId()));
	}
}
