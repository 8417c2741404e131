/*
 * Lists a fund's trade history page by page for the id given in the "params_fundid" argument, and
 * opens a detail screen for a tapped trade. Creating the adapter also sets the screen title.
 * openTradeDetail compares the trade's apKind with two fixed code lists. A match opens
 * EcQueryFundTrade with FLAG true for the first list and false for the second, and no match opens
 * EcQueryCommonActivity with the whole item.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;

import com.dradafen.mobile.ec.adapter.ECTradeAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.bean.FundTradeInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryCommonActivity;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryFundTrade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基金交易明细查询
 * 
 */
public class FundTradeHistoryList extends BaseListFragment {

	/**
	 * Argument key for the fund id; loadData needs the fragment's arguments to be set.
	 */
	public static String fundIdKey = "params_fundid";

	@Override
	public BaseListAdapter createAdapter() {
		return initTitleAndAdapter();
	}
	
	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public void loadData(DataCallback dataCallback) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("fundId", this.getArguments().getString(fundIdKey));
		parameters.put("pageNo", this.page);
		ApiClient.httpPostLog(getActivity(), "services/query/ec_query_fund", parameters, false, dataCallback);
	}

	@Override
	public void onListReady() {
	}

	/**
	 * 解析引入对象数据
	 * 
	 */
	@Override
	public ArrayList<ECTradeInfo> parseItems(JSONObject response) throws Exception {
		JSONArray result = response.getJSONArray("ecTrade");
		return JsonMapper.fromJsonArray(result, ECTradeInfo.class);
	}

	/**
	 * Sets the title as a side effect, so it needs the host to be a BaseActivity, and it runs
	 * whenever the adapter is created.
	 */
	public ECTradeAdapter initTitleAndAdapter() {
		((BaseActivity)getActivity()).setTitleRes(R.string.fund_own_txt_history);
		return new ECTradeAdapter(getActivity(), new ArrayList<ECTradeInfo>());
	}

	/**
	 * 应用基金交易列表数据
	 * 
	 */
	@Override
	public void applyData() {
		super.applyData();
		listView.setOnItemClickListener(new FundTradeHistoryItemClickListener(this));
	}


	/**
	 * 打开交易详情页
	 * 
	 * @param item
	 */
	void openTradeDetail(ECTradeInfo item) {
		FundTradeInfo fundTrade = item.getFundTrade();
		// The two arrays share no code, so at most one of the loops below starts an activity; flag
		// records whether one did.
		String APKIND_CASH[] = { "020", "021", "022", "023", "039", "049", "024" };
		String APKIND_ACCOUNT[] = { "920", "940", "949", "950", "951", "036", "043", "142", "143" };

		boolean flag = false;

		for (String apKind : APKIND_CASH) {
			if (fundTrade.getApKind().equals(apKind)) {
				Intent intent = new Intent(getActivity(), EcQueryFundTrade.class);
				intent.putExtra("FLAG", true);
				intent.putExtra("cancelFlag", item.isCancelFlag());
				intent.putExtra("remark", item.getRemark());
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.htf.mobile", fundTrade);
				intent.putExtras(bundle);
				startActivity(intent);
				flag = true;
				break;
			}
		}

		// Same extras as the cash branch: the trade under "com.htf.mobile", cancelFlag and remark;
		// only FLAG differs.
		for (String apKind : APKIND_ACCOUNT) {
			if (fundTrade.getApKind().equals(apKind)) {
				Intent intent = new Intent(getActivity(), EcQueryFundTrade.class);
				intent.putExtra("FLAG", false);
				intent.putExtra("cancelFlag", item.isCancelFlag());
				intent.putExtra("remark", item.getRemark());
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.htf.mobile", fundTrade);
				intent.putExtras(bundle);
				startActivity(intent);
				flag = true;
				break;
			}
		}

		if (flag == false) {
			openCommonDetail(item);
		}
	}

	/**
	 * Fallback for unlisted codes: passes the whole ECTradeInfo, not just its FundTrade, under the
	 * same extra key.
	 */
	private void openCommonDetail(ECTradeInfo item) {
		Intent intent = new Intent(getActivity(), EcQueryCommonActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.htf.mobile", item);

		intent.putExtras(bundle);
		startActivity(intent);
	}

}
