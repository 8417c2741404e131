/*
 * Handles the replies to pull-to-refresh loads. On success it hides the footer spinner and parses
 * "ecTrade" into ECTradeInfo rows. It sets isListEmpty, clears the adapter when refresh is set,
 * appends the rows and calls updateFooter. It clears the query cache unless this is the unfiltered
 * first page, then ends the pull animation.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.view.View;

import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.List;

import org.json.JSONObject;

class RefreshSuccessCallback implements DataCallback {
	final EcQueryHomeLoggedIn home;
	final boolean refresh;
	
	RefreshSuccessCallback(EcQueryHomeLoggedIn home,boolean refresh){
		this.home = home;
		this.refresh = refresh;
	}
	
	@Override
	public void onSuccess(JSONObject jsonData) throws Exception {
		home.footerProgress.setVisibility(View.GONE);
		List<ECTradeInfo> trades = JsonMapper.fromJsonArray(
				jsonData.getJSONArray("ecTrade"), ECTradeInfo.class);
		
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

	/**
	 * Unlike LoadSuccessCallback, a failure here leaves the footer spinner and pageNo as they are;
	 * it only reports the error and ends the pull animation.
	 */
	@Override
	public void onError(int errorCode, String errorMessage) {
		home.handleFragmentError(errorCode, errorMessage);
		home.listView.onRefreshComplete();
	}
}
