/*
 * Hands the FundSearchInfo behind a tapped search result to the fragment's openFundDetail. The
 * adapter items must be FundSearchInfo, otherwise the cast throws.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundSearchInfo;

class FundSearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final FundSearchFragment fragment;

	FundSearchItemClickListener ( FundSearchFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position,
			long id ) {
		FundSearchInfo info = (FundSearchInfo) parent.getAdapter().getItem(
				position);

		fragment.openFundDetail(info);
	}

}
