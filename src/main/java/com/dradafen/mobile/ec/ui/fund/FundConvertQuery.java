/*
 * Lists the funds that a given fund can be converted into. loadData posts the fundId from the
 * fragment arguments to fund_convert_query, and parseItems maps the response's "fund" array to
 * FundBriefInfo items. applyData then requests yields for those funds through
 * FundConvertQueryYieldsCallback and attaches FundConvertQueryItemClickListener.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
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

public class FundConvertQuery extends BaseListFragment {

	@Override
	public BaseListAdapter createAdapter() {
		return initTitleAndAdapter();
	}

	@Override
	public void applyData() {
		super.applyData();
		// Called after super.applyData(), so the loaded items are in place when the id list is
		// built.
		requestFundYields();
		listView.setOnItemClickListener(new FundConvertQueryItemClickListener(this));
	}

	/** 获取七日年化收益率/万份基金单位收益 */
	private void requestFundYields() {
		String fundIds = "";
		for (Object object : items) {
			// Every item is cast to FundBriefInfo with no type check. The resulting string has a
			// trailing comma, for example "001,002,".
			fundIds += ((FundBriefInfo) object).getFundId() + ",";
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundIds", fundIds);
		ApiClient.httpPostLog(getActivity(), "services/fund/query_fund_yields",
				params, false, new FundConvertQueryYieldsCallback(this));
	}

	@Override
	public ArrayList<Object> parseItems(JSONObject json) throws Exception {
		return JsonMapper.fromJsonArray(json.getJSONArray("fund"),
				FundBriefInfo.class);
	}

	@Override
	public void loadData(DataCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The fragment needs arguments that carry "params_fundid", and getArguments() must not be
		// null.
		params.put("fundId", getArguments().getString("params_fundid"));
		ApiClient.httpPostLog(getActivity(), "services/fund/fund_convert_query", params, false, callback);
	}

	@Override
	public void onListReady() {
	}

	/**
	 * The host activity must be a BaseActivity for the title to be set; the adapter starts empty.
	 */
	public FundQueryAdapter initTitleAndAdapter() {
		((BaseActivity) getActivity()).setTitleRes(R.string.fund_convert_txt_title);
		return new FundQueryAdapter(getActivity(), new ArrayList<Object>());
	}
}
