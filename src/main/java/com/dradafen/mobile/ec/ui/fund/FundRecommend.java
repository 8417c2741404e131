/*
 * Shows the recommended-funds list with a banner pager header and a date footer. loadData posts to
 * the recommend endpoint, and parseItems takes the banner list, the net value date and the fund
 * list from the reply, keeping the first two in fields for applyData. applyData fills the footer
 * text, requests yields for the listed funds, binds item clicks and either hides the header or
 * gives the banners to the pager. onViewReady, called from initData, sets the title and, for a
 * logged-in user, a right button built from cached account data.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.BannerPagerAdapter;
import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.FundBannerInfo;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundRecommend extends BaseListFragment {
	
	
	private List<FundBannerInfo> bannerList;
	private View headerView;
	private TextView footerText;
	private ViewPager bannerPager;
	private String navDate;

	@Override
	public BaseListAdapter createAdapter() {
		return newListAdapter();
	}

	@Override
	public ArrayList<Object> parseItems(JSONObject json) throws Exception {
		// banner info
		JSONArray result = json.getJSONArray("bannerInfo");
		bannerList = JsonMapper.fromJsonArray(result, FundBannerInfo.class);
		
		// fund date
		navDate = json.getString("navDt");
		
		// fund quote list
		result = json.getJSONArray("recommendFunds");
		return JsonMapper.fromJsonArray(result, FundBriefInfo.class);
	}
	
	@Override
	public View createHeaderView(final LayoutInflater inflater) {
		headerView = inflater.inflate(R.layout.header_fund_recommend, null);
		
		int screanWidth = ToastUtil.getScreenWidth(getActivity());
		// Banner height keeps a 750:311 ratio to screen width; e.g. a 1080-pixel-wide screen gives
		// 1080 / 750 * 311 = 447.84, truncated to 447.
		int screenHeight = (int) ((float) screanWidth / 750 * 311);
		
		bannerPager = (ViewPager) headerView.findViewById(R.id.fund_recommend_vp);
		android.widget.LinearLayout.LayoutParams params = 
				new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
		bannerPager.setLayoutParams(params);
		return headerView;
	}
	
	@Override
	public View createFooterPanelView(final LayoutInflater inflater) {
		View footer = inflater.inflate(R.layout.footer_fund_recommend, null);
		footerText = (TextView) footer.findViewById(R.id.footer_fund_recommed_tv);
		return footer;
	}
	
	@Override
	public View createListFooterView(final LayoutInflater inflater) {
		View footer = inflater.inflate(R.layout.footer_fund_recommend_list, null);

		Button routeBtn = (Button)footer.findViewById(R.id.footer_fund_recommed_btn);
		routeBtn.setOnClickListener(new FundRecommendRouteClickListener(this));
		return footer;
	}

	
	@Override
	public void loadData(DataCallback callback) {
		ApiClient.httpPostLog(getActivity(), "services/fund/query_recommend_funds", null, false, callback);
	}
	
	
	@Override
	public void applyData() {
		
		super.applyData();
		
		
		// navDate is set in parseItems, so this needs parseItems to have run for the current
		// response.
		footerText.setText(getActivity().getString(R.string.fund_recommed_txt_footer, navDate));
		
		// The yield request is skipped for an empty list, so no call goes out with an empty id
		// string.
		if (items.size() > 0) {
			loadFundYields();
		}
		
		// bind item click listener for recommend list view
		listView.setOnItemClickListener(new FundRecommendItemClickListener(this));
		
		// display banner page
		if (bannerList.size() == 0) {
			headerView.setVisibility(View.GONE);
		} else {
			BannerPagerAdapter bannerPagerAdapter = 
					new BannerPagerAdapter(getActivity(), bannerList);
			bannerPager.setAdapter(bannerPagerAdapter);
		}
	}

	
	private void loadFundYields() {
		// Builds a comma-joined id string with a trailing comma; e.g. funds A and B give "A,B,".
		// Each item is cast to FundBriefInfo, the type parseItems returns.
		String fundIds = "";
		for (Object item : items) {
			FundBriefInfo fund = (FundBriefInfo) item;
			fundIds = fundIds + fund.getFundId() + ",";
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("fundIds", fundIds);
		ApiClient.httpPostLog(getActivity(), "services/fund/query_fund_yields", parameters, false, new FundRecommendYieldsCallback(this));
	}

	@Override
	public void onListReady() {
	}
	

	@Override
	public void initData() throws ApiException {
		super.initData();
		onViewReady();
		((BaseActivity)getActivity()).gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
	}

	
	public FundQueryAdapter newListAdapter() {
		return new FundQueryAdapter(getActivity(), new ArrayList<Object>());
	}
	
	
	@Override
	public void onLoadFinished() {
		super.onLoadFinished();
		// Clears the recommend-funds cache after each finished load, once the base class handling
		// has run.
		UserCacheDataSource.clearRecommendFundsCache();
	}

	

	@Override
    protected void onViewReady() {
        super.onViewReady();
		
        
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleRes(R.string.fund_recommed_txt_title);
		activity.hideLeftButton();
		
		// add right button
		if (PreferencesHelper.getBooleanPreference(getActivity(), "preferences_login_states")) {
			try {
				AccountInfo accountBean = JsonMapper.fromJsonObject(NBSJSONObjectInstrumentation.init(LoginStatus.getInstance().get("services/account/account")), AccountInfo.class);
				if ("1".equals(accountBean.getHasFundAsset())) {
					activity.showLeftBackButton();
				}
				activity.setRightTextButtonRes(R.string.fund_txt_title, new FundRecommendTradeClickListener(this, accountBean));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
