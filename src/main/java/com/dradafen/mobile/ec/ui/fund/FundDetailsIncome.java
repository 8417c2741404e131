/*
 * Shows one fund's yield history as a paged list. The fragment arguments supply the fund id, name
 * and type: the id and the inherited page number are posted to the paged yield service, and
 * parseItems turns the "yield" array of each response into Income items. The fund type decides
 * both the header column labels and, through IncomeListAdapter, how the rows are shown. Creating
 * the adapter also sets the host activity's title to the fund name.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.IncomeListAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class FundDetailsIncome extends BaseListFragment{

	@Override
	public BaseListAdapter createAdapter() {
		return initTitleAndAdapter();
	}
	
	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public ArrayList<Income> parseItems(JSONObject jsonObject) throws Exception {
		// If "yield" is missing, getJSONArray throws a JSONException, which parseItems passes on
		// to its caller.
		return JsonMapper.fromJsonArray(
				jsonObject.getJSONArray("yield"), Income.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void loadData(DataCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundId", getArguments().getString("params_fund_id"));
		// page is the base class's counter, so with load-more enabled each call requests the next
		// page.
		params.put("pageNo", page);
		
		ApiClient.httpPostLog(getActivity(), "services/fund/query_yield_page", params, false, callback);
	}	

	@Override
	public void onListReady() {
	}

	@Override
	public View createHeaderView(LayoutInflater inflate) {
		View header = inflate.inflate(R.layout.header_fund_details_income,null);
		// Type "1" and type "8" share the unit label but get different yield labels. Every other
		// type gets NAV-style labels.
		if ("1".equals(getArguments().getString("params_fund_type"))) {	// 货币基金
			((TextView)header.findViewById(R.id.incomeunit_name))
				.setText(getString(R.string.fund_details_income_txt_nav));
			((TextView)header.findViewById(R.id.yield_name))
				.setText(getString(R.string.home_txt_asset_yield));
		} else if ("8".equals(getArguments().getString("params_fund_type"))) {
			((TextView)header.findViewById(R.id.incomeunit_name))
				.setText(getString(R.string.fund_details_income_txt_nav));
			((TextView)header.findViewById(R.id.yield_name))
				.setText(getString(R.string.fund_details_income_txt_fyield));
		} else {
			((TextView)header.findViewById(R.id.incomeunit_name))
				.setText(getString(R.string.fund_myassets_txt_nav_novalue));
			((TextView)header.findViewById(R.id.yield_name))
				.setText(getString(R.string.fund_details_income_txt_yield));
		}
		
		return header;
	}

	public IncomeListAdapter initTitleAndAdapter() {
		((BaseActivity)getActivity()).setTitle2(getArguments().getString("params_fund_name"));
		return new IncomeListAdapter(getActivity(), new ArrayList<Income>(),getArguments().getString("params_fund_type"));
	}
}
