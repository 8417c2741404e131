/*
 * Opens FundDetailsActivity for the tapped recommended fund and passes its id as params_fundid,
 * the same extra key the collection list uses.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundBriefInfo;

class FundRecommendItemClickListener implements AdapterView.OnItemClickListener {
	
	final FundRecommend recommend;

	FundRecommendItemClickListener ( FundRecommend recommend ) {
		this.recommend = recommend;
	}

	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position,
			long id ) {
		// The adapter item must be a FundBriefInfo, otherwise the cast throws ClassCastException.
		FundBriefInfo info = (FundBriefInfo) parent.getAdapter().getItem(position);
		
		recommend.startActivity(new Intent(recommend.getActivity(),
						FundDetailsActivity.class).putExtra("params_fundid",
						info.getFundId()));
	}

}
