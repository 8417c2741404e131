/*
 * Shows a paged list of trade records. The title is set once the view exists, and load-more is
 * switched on. Each loadData call posts the current page number to ec_query_account. parseItems
 * maps the "ecTrade" array to ECTradeInfo items, which feed a TradeAdapter that starts empty.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.os.Bundle;
import android.view.View;

import com.dradafen.mobile.ec.adapter.TradeAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class XJBBalanceDetailFragment extends BaseListFragment {

	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The title is set here, once per view creation, rather than on every page load.
		super.onViewCreated(view, savedInstanceState);
		((BaseActivity) getActivity()).setTitleRes(R.string.xjb_asset_txt_title);
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		// Turning this on makes later loads request further pages through the page field below.
		return true;
	};

	@Override
	public void loadData(DataCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The base class's current page goes out as pageNo, so each call fetches whichever page
		// the list is on.
		params.put("pageNo", this.page);
		ApiClient.httpPostLog(getActivity(), "services/query/ec_query_account", params, false, callback);
	}

	@Override
	public ArrayList<ECTradeInfo> parseItems(JSONObject jsonObject) throws Exception {
		return JsonMapper.fromJsonArray(jsonObject.getJSONArray("ecTrade"), ECTradeInfo.class);
	}

	public TradeAdapter newListAdapter() {
		return new TradeAdapter(getActivity(), new ArrayList<ECTradeInfo>());
	}

	public void onDataLoaded() {
	}
}
