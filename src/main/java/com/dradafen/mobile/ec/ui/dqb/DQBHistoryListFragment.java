/*
 * Lists the user's past holdings page by page, with the cumulative income in a header. loadData
 * posts the current page to query_history_assets. parseItems maps fixedTerms into DQBAssetsInfo
 * items and stores totalIncome, which applyData then writes into the header before attaching the
 * item click listener. onViewReady only sets the title.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.DqbAssetsAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.DQBAssetsInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 到期宝收益历史Fragment
 * 
 */
public class DQBHistoryListFragment extends BaseListFragment {
	/**
	 * Written by parseItems on each response and read by applyData; it is 0.0 before the first
	 * parse.
	 */
	double totalIncome;// 累计收益
	private View headerView;

	/** 创建列表适配器 */
	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}

	/**
	 * 创建HeaderView
	 * 
	 * @param inflater
	 *            在创建视图时将要使用的布局填充器。
	 */
	@Override
	public View createHeaderView(LayoutInflater inflater) {
		headerView = inflater
				.inflate(R.layout.header_dqb_assets_history, null);
		return headerView;
	}

	@Override
	public void onViewReady() {
		super.onViewReady();
		((BaseActivity) getActivity()).setTitleRes(R.string.dqb_history_title);
	}

	@Override
	public void loadData(DataCallback callback) {
		Map<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("pageNo", page);
		ApiClient.httpPost(getActivity(),
				"services/fixed_term/query_history_assets", arguments, false,
				callback);
	}

	@Override
	public void onLoadFinished() {
	}

	@Override
	public ArrayList<DQBAssetsInfo> parseItems(JSONObject jsonBody) throws Exception {
		ArrayList<DQBAssetsInfo> data = JsonMapper.fromJsonArray(
				jsonBody.getJSONArray("fixedTerms"), DQBAssetsInfo.class);
		// getDouble throws when totalIncome is absent or not numeric, which fails the whole parse
		// even though fixedTerms was read.
		totalIncome = jsonBody.getDouble("totalIncome");
		return data;
	}

	/** 返回用于初始化列表的适配器。 */
	public DqbAssetsAdapter newListAdapter() {
		// Starts with an empty list and passes true, where the current-holdings list passes false.
		DqbAssetsAdapter adapter = new DqbAssetsAdapter(getActivity(),
				new ArrayList<DQBAssetsInfo>(), true);
		return adapter;
	}

	@Override
	public void applyData() {
		// Each call refreshes the header from the last stored total and installs a new item click
		// listener.
		super.applyData();

		((TextView) headerView.findViewById(R.id.profit))
				.setText(FormatUtils.formatOptionalDecimals(totalIncome));

		// 收益列表Item监听
		listView.setOnItemClickListener(new HistoryItemClickListener(DQBHistoryListFragment.this));
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		// Load-more depends on loadData passing page.
		return true;
	}
}
