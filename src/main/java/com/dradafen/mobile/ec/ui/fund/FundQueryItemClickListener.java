/*
 * Looks up the FundBriefInfo behind a tapped row and hands it to the fragment's onItemClick, which
 * decides what to open; this class does no navigation itself.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundBriefInfo;

class FundQueryItemClickListener implements AdapterView.OnItemClickListener {

	final FundQueryFragment fragment;

	FundQueryItemClickListener ( FundQueryFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
		FundBriefInfo info = (FundBriefInfo ) parent.getAdapter().getItem(position);
		
		fragment.onItemClick(info);
	}

}
