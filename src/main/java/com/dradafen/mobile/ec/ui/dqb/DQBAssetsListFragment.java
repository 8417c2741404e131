/*
 * Lists the user's current holdings page by page and shows two totals in a header above them.
 * loadData posts the current page to the query_assets service. parseItems turns the response's
 * fixedTerms array into DQBAssetsInfo items and stores totalIncome and totalValue in fields, which
 * applyData then writes into the header. onViewReady sets the title and a right-hand text button,
 * and applyData also attaches the item click listener.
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
 * 定期宝收益Fragment
 * 
 */
public class DQBAssetsListFragment extends BaseListFragment {
	/**
	 * Both totals are 0.0 until the first parseItems call, and each later response overwrites
	 * them.
	 */
	private double totalIncome;// 累计收益
	private double totalValue;// 总资产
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
		headerView = inflater.inflate(R.layout.header_dqb_assets, null);
		return headerView;
	}

	@Override
	public void onViewReady() {
		super.onViewReady();

		((BaseActivity) getActivity()).setTitleRes(R.string.dqb_assets_list_title);
		((BaseActivity) getActivity())
				.setRightTextButtonRes(
						R.string.dqb_assets_list_btn_right_history,
						new AssetsHistoryClickListener(DQBAssetsListFragment.this));
	}

	@Override
	public void loadData(DataCallback callback) {
		Map<String, Object> arguments = new HashMap<String, Object>();
		// page is inherited from BaseListFragment, and the request carries no other argument.
		arguments.put("pageNo", page);
		ApiClient.httpPost(getActivity(), "services/fixed_term/query_assets",
				arguments, false, callback);
	}

	@Override
	public void onLoadFinished() {
	}

	@Override
	public ArrayList<DQBAssetsInfo> parseItems(JSONObject jsonBody) throws Exception {
		ArrayList<DQBAssetsInfo> data = JsonMapper.fromJsonArray(
				jsonBody.getJSONArray("fixedTerms"), DQBAssetsInfo.class);
		// getDouble throws when either total is missing or not numeric, so the whole parse fails
		// even though fixedTerms was already read.
		totalIncome = jsonBody.getDouble("totalIncome");
		totalValue = jsonBody.getDouble("totalValue");
		return data;
	}

	/** 返回用于初始化列表的适配器。 */
	public DqbAssetsAdapter newListAdapter() {
		// Starts empty and passes false, where the history list passes true.
		DqbAssetsAdapter adapter = new DqbAssetsAdapter(getActivity(),
				new ArrayList<DQBAssetsInfo>(), false);
		return adapter;
	}

	@Override
	public void applyData() {
		// Each call refreshes the header from the last parsed totals and installs a new item click
		// listener, replacing any earlier one.
		super.applyData();

		((TextView) headerView.findViewById(R.id.profit))
				.setText(FormatUtils.formatOptionalDecimals(totalIncome));
		((TextView) headerView.findViewById(R.id.assets))
				.setText(FormatUtils.formatOptionalDecimals(totalValue));

		// 收益列表Item监听
		listView.setOnItemClickListener(new AssetsItemClickListener(DQBAssetsListFragment.this));
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		// Paging relies on loadData sending the current page.
		return true;
	}
}
