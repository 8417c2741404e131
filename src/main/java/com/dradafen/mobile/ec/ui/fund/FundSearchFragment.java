/*
 * Searches funds by name and lists the matches. The action bar holds a search input watched by
 * FundSearchTextWatcher and a cancel button. loadData posts the keyword field, or sends message 4
 * to the base handler when it is empty. Tapping a result opens fund or financial product details
 * and closes the search screen.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradafen.mobile.ec.adapter.FundSearchAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundSearchInfo;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class FundSearchFragment extends BaseListFragment {
	
	/**
	 * Package-visible; loadData reads it on each load, and no request is sent while it is null or
	 * empty.
	 */
	String keyword;
	
	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}
	
	@Override
	public void onListReady() {
		// 清空空数据提示文字
		this.setEmptyText("");
	}

	/**
	 * 解析引入对象数据
	 * 
	 */
	@Override
	public ArrayList<FundSearchInfo> parseItems(JSONObject response) throws Exception {
		JSONArray result = response.getJSONArray("funds");
		return JsonMapper.fromJsonArray(result, FundSearchInfo.class);
	}

	@Override
	public void loadData(DataCallback dataCallback) {
		if (!TextUtils.isEmpty(keyword)) {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("name", this.keyword);
			ApiClient.httpPostLog(getActivity(), "services/fund/search_funds_by_condition", parameters, false, dataCallback);
		} else {
			// 关键字为空时不发请求
			this.handler.sendEmptyMessage(4);
		}
	}

	public FundSearchAdapter newListAdapter() {
		return new FundSearchAdapter(getActivity(), new ArrayList<FundSearchInfo>());
	}
	
	/**
	 * 应用搜索结果数据
	 * 
	 */
	@Override
	public void applyData() {

		super.applyData();

		// bind item click listener for fund list
		this.listView.setOnItemClickListener(new FundSearchItemClickListener(this));
	}

	/**
	 * 打开基金页面
	 * 
	 * @param fund
	 */
	void openFundDetail(FundSearchInfo fund) {
		Bundle bundle = new Bundle();
		Intent nextIntent = null;
		// A fund type of "8" opens FinancialDetailsActivity under its id extra; any other type,
		// null included, opens FundDetailsActivity with "params_fundid".
		if (!"8".equals(fund.getFundTp())) {
			nextIntent = new Intent(getActivity(), FundDetailsActivity.class);
			bundle.putString("params_fundid", fund.getFundId());
		} else {
			nextIntent = new Intent(getActivity(), FinancialDetailsActivity.class);
			bundle.putString(FinancialDetailsActivity.FINANCIAL_ID_EXTRA, fund.getFundId());
		}
		nextIntent.putExtras(bundle);
		// The search screen finishes right after launching the details screen, so going back skips
		// the search; the transition is set after finish.
		startActivity(nextIntent);

		// pull out from right to left
		getActivity().finish();
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onLoadFinished() {
		super.onLoadFinished();
		// Clears the all-funds cache after each finished load.
		UserCacheDataSource.clearAllFundsCache(getActivity());
	}

	@Override
	public void onResume() {
		// onViewReady runs on every resume, inflating a new action bar view with a fresh watcher
		// each time.
		super.onResume();
		onViewReady();
	}

	@Override
	public void onViewReady() {
		
		BaseActivity activity = (BaseActivity) getActivity();
		
        View actionView = activity.getLayoutInflater().inflate(R.layout.actionbar_fund_product_search, null);
        EditText searchInput = (EditText) actionView.findViewById(R.id.searchInput);
        searchInput.addTextChangedListener(new FundSearchTextWatcher(this));
        Button searchBtn = (Button) actionView.findViewById(R.id.search);
    	// The button is relabelled as cancel and bound to FundSearchBackClickListener.
    	searchBtn.setText(R.string.public_btn_cancel);
        searchBtn.setOnClickListener(new FundSearchBackClickListener(this));
        activity.setCustomView(actionView);
	}

}
