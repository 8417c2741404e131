/*
 * Hands the ECTradeInfo behind a tapped trade history row to the list's openTradeDetail, which
 * does the navigation. The adapter items must be ECTradeInfo, otherwise the cast throws.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.ECTradeInfo;

class FundTradeHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final FundTradeHistoryList list;

	FundTradeHistoryItemClickListener ( FundTradeHistoryList list ) {
		this.list = list;
	}

	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position,
			long id ) {
		ECTradeInfo info = (ECTradeInfo) parent.getAdapter().getItem(position);

		list.openTradeDetail(info);
	}

}
