package com.dradafen.mobile.ec.ui.ecquery;

import android.view.View;

import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.List;

import org.json.JSONObject;

/**
 * Result handler for the initial and footer loads. With refresh false, the new page is appended to
 * the rows already shown.
 */
class LoadSuccessCallback implements DataCallback {
	final EcQueryHomeLoggedIn home;
	final boolean refresh;
	
	LoadSuccessCallback(EcQueryHomeLoggedIn home,boolean refresh){
		this.home = home;
		this.refresh = refresh;
	}
	
	@Override
	public void onSuccess(JSONObject jsonData) throws Exception {		
		home.footerProgress.setVisibility(View.GONE);
		List<ECTradeInfo> trades = JsonMapper.fromJsonArray(
				jsonData.getJSONArray("ecTrade"), ECTradeInfo.class);
		
		// An empty page marks the end of the list for updateFooter.
		home.isListEmpty = trades.size() == 0;
		if(refresh)
			home.adapter.clear();
		home.adapter.addItems(trades);
		home.updateFooter();
		// 缓存只留不带筛选的第一页，回到本页时首次加载用它
		if (home.pageNo > 1 || !home.tradeSt.isEmpty())
			UserCacheDataSource.clearEcQueryCache(home.getActivity());
		home.listView.onRefreshComplete();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// Hides the footer spinner on failure too, so the footer can be tapped again, and a failed
		// next page is the one the next tap asks for.
		home.footerProgress.setVisibility(View.GONE);
		if (!refresh)
			home.pageNo -= 1;
		home.handleFragmentError(errorCode, errorMessage);
		home.listView.onRefreshComplete();
	}
}
