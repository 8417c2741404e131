/*
 * Item-click handler for the trade list. It takes the row's ECTradeInfo from the list's own
 * adapter by position and passes it to openTradeDetail on the owning screen.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.ECTradeInfo;

class TradeItemClickListener implements AdapterView.OnItemClickListener
{
	final EcQueryHomeLoggedIn activity;
	
	TradeItemClickListener(EcQueryHomeLoggedIn activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ECTradeInfo selectedTrade = (ECTradeInfo) parent.getAdapter().getItem(position);
		activity.openTradeDetail(selectedTrade);
	}
}
