/*
 * Handles a pick in the trade-type filter popup. It updates the owner's title, marks the picked
 * row in the popup adapter and closes the popup. It then maps the position to a trade-type code
 * stored in owner.tradeSt, clears the cached query and reloads trades.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.adapter.QueryPopupAdapter;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.R;

class TradeTypeSelectListener implements AdapterView.OnItemClickListener
{
	final EcQueryHomeLoggedIn owner;
	final String[] titles;
	final QueryPopupAdapter adapter;
	final UserLoginResult loginResult;
	
	TradeTypeSelectListener(EcQueryHomeLoggedIn owner, String[] titles, QueryPopupAdapter adapter,
			UserLoginResult loginResult)
	{
		this.owner = owner;
		this.titles = titles;
		this.adapter = adapter;
		this.loginResult = loginResult;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 uses the default trade-query title string rather than titles[0]; every other
		// position takes its label from titles.
		if (position == 0)
		{
			owner.title = owner.getString(R.string.ec_query_trade_txt_title);
			owner.showTitle(owner.getString(R.string.ec_query_trade_txt_title));
		}
		else
		{
			owner.title = titles[position];
			owner.showTitle(titles[position]);
		}
		
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
		owner.filterPopup.dismiss();
		
		// The position indexes a fixed code order. When getMobileRecharge() is "0" there are five
		// codes; otherwise a sixth, the mobile phone code, sits at position 5. So position 2 maps
		// to TRADEST_FUND in both cases.
		if ("0".equals(loginResult.getMobileRecharge()))
		{
			String[] array = { ECTradeInfo.TRADEST_ALL, ECTradeInfo.TRADEST_XJB, ECTradeInfo.TRADEST_FUND, ECTradeInfo.TRADEST_TOPFINANCIAL, ECTradeInfo.TRADEST_CREDIT };
			owner.tradeSt = array[position];
		}
		else
		{
			String[] array = { ECTradeInfo.TRADEST_ALL, ECTradeInfo.TRADEST_XJB, ECTradeInfo.TRADEST_FUND, ECTradeInfo.TRADEST_TOPFINANCIAL, ECTradeInfo.TRADEST_CREDIT, ECTradeInfo.TRADEST_MOBILEPHONE };
			owner.tradeSt = array[position];
		}
		
		UserCacheDataSource.clearEcQueryCache(owner.getActivity());
		owner.loadTrades(true, false);
	}
}
