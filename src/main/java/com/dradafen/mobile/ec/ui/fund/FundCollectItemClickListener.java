/*
 * Opens FundDetailsActivity for the tapped fund in the collection list and passes its id as
 * params_fundid.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundBriefInfo;

class FundCollectItemClickListener implements AdapterView.OnItemClickListener {

	final FundCollect fragment;

	FundCollectItemClickListener ( FundCollect fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
		// The adapter item must be a FundBriefInfo, otherwise the cast throws ClassCastException.
		FundBriefInfo info = (FundBriefInfo)parent.getAdapter().getItem(position);
		
		Intent intent = new Intent(fragment.getActivity(), FundDetailsActivity.class);
		intent.putExtra("params_fundid", info.getFundId());
		fragment.startActivity(intent);
	}

}
