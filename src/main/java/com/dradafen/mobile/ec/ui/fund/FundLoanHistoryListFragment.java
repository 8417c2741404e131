/*
 * Lists the user's pledge-loan history. loadData posts to the history service with no parameters,
 * parseItems maps the "loans" array to FundLoanInfo, and applyData adds an empty-state view and a
 * row click listener. The list is drawn without dividers. When loading finishes, the entry keyed
 * by this service path is removed from LoginStatus.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.PledgeLoanListAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundLoanInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class FundLoanHistoryListFragment extends BaseListFragment{

	@Override
	public BaseListAdapter createAdapter() {
		return initTitleAndAdapter();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadData(DataCallback callback) {
		ApiClient.httpPostLog(getActivity(), "services/fund/query_pledge_history_list", null, false, callback);
	}

	public void onPageEmpty() {
	}

	@Override
	public ArrayList<FundLoanInfo> parseItems(JSONObject jsonObject)
			throws Exception {
		return JsonMapper.fromJsonArray(jsonObject.getJSONArray("loans"), FundLoanInfo.class);
	}
	
	public PledgeLoanListAdapter initTitleAndAdapter() {
		((BaseActivity)getActivity()).setTitleRes(R.string.fund_pledge_title);
		return new PledgeLoanListAdapter(getActivity(), new ArrayList<FundLoanInfo>());
	}
	
	@SuppressLint("InflateParams")
	@Override
	public void applyData() {
		super.applyData();
		// The empty view is only installed when the list has no items after the base applyData.
		if(items.size()==0){
			showEmptyView();
		}
		// The listener is set again on every applyData, replacing the previous one.
		listView.setOnItemClickListener(new LoanHistoryItemClickListener(FundLoanHistoryListFragment.this));
	}

	private void showEmptyView() {
		//放置空内容列表
		View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_fund_pledge,null);
		TextView tv=((TextView)emptyView.findViewById(R.id.empty_title));
		tv.setText(getString(R.string.fund_pledge_history_empty));
		
		Drawable d=getResources().getDrawable(R.drawable.ic_fund_pledge_state_done);
		// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
		// minimum size first. Without this the icon has zero size.
		d.setBounds(0,0,d.getMinimumWidth(), d.getMinimumHeight());
		tv.setCompoundDrawables(null, d, null, null);
		
		emptyView.findViewById(R.id.empty_btn).setVisibility(View.GONE);
		listView.setEmptyView(emptyView);
	}
	
	@Override
	public void onListReady() {
		super.onListReady();
		listView.getRefreshableView().setDividerHeight(0);
		// Divider height 0 plus a transparent drawable removes the gap and the line between rows.
		listView.getRefreshableView().setDivider(getResources().getDrawable(android.R.color.transparent));
	}
	
	@Override
	public void onLoadFinished() {
		super.onLoadFinished();
		// Runs after the base handling and removes the entry keyed by this list's service path.
		LoginStatus.getInstance().remove("services/fund/query_pledge_history_list");
	}
}
