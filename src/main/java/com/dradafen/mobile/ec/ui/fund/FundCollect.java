/*
 * Shows the user's favourite funds as a list. loadData posts to query_collect_list with the
 * callback it is given, and parseItems maps the response's "funds" array to FundBriefInfo items.
 * Once data is applied, the fragment attaches an item click listener and sends a second request
 * for the yields of the listed funds, handled by FundCollectYieldsCallback. When a load finishes,
 * all cached fund data is cleared.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FundCollect extends BaseListFragment {

	@Override
	public BaseListAdapter createAdapter() {
		// Delegates to initTitleAndAdapter, so creating the adapter also sets the activity title.
		return initTitleAndAdapter();
	}

	@Override
	public ArrayList<Object> parseItems(JSONObject json) throws Exception {
		return JsonMapper.fromJsonArray(json.getJSONArray("funds"),
				FundBriefInfo.class);
	}

	@Override
	public void loadData(DataCallback callback) {
		ApiClient.httpPostLog(getActivity(),
				"services/fund/query_collect_list", null, false, callback);
	}

	@Override
	public void onListReady() {
	}

	/**
	 * The host activity must be a BaseActivity, or the cast throws ClassCastException; the adapter
	 * starts with an empty list.
	 */
	public FundQueryAdapter initTitleAndAdapter() {
		((BaseActivity) getActivity())
				.setTitleRes(R.string.asset_details_txt_favourite);
		return new FundQueryAdapter(getActivity(),
				new ArrayList<Object>());
	}
	@Override
	public void applyData() {
		super.applyData();
		listView.setOnItemClickListener(new FundCollectItemClickListener(this));
		// Runs after super.applyData(), so the yields request uses the items the list now holds.
		requestFundYields();
	}

	/**
	 * 获取七日年化收益率/万份基金单位收益
	 */
	private void requestFundYields() {
		// Every id is followed by a comma, so ids 001 and 002 give "001,002," with the trailing
		// comma kept, and an empty list sends "".
		String fundIds = "";
		for (Object object : items) {
			if (object instanceof FundBriefInfo)
				fundIds += ((FundBriefInfo) object).getFundId() + ",";
			// These are two separate checks rather than else-if; an item of neither type adds
			// nothing.
			if (object instanceof FinancialQueryInfo)
				fundIds += ((FinancialQueryInfo) object).getFundId() + ",";
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundIds", fundIds);
		ApiClient.httpPostLog(getActivity(), "services/fund/query_fund_yields",
				params, false, new FundCollectYieldsCallback(this));
	}

	@Override
	public void onLoadFinished() {
		super.onLoadFinished();
		// Clears the cached fund data after the base class has handled the finished load.
		UserCacheDataSource.clearAllFundsCache(getActivity());
	}
}
