/*
 * Lists the loans that can be pledged. It fetches them from the "query_can_pledge_list" service
 * and maps the reply's "loans" array into FundPledgeInfo rows for a PledgeChooseListAdapter. The
 * base list fragment drives the order of calls: createAdapter sets the title and builds an empty
 * adapter, loadData posts the request, parseItems maps the reply, and applyData then either adds
 * the rule button or shows a custom empty view. A result for request code 42 is passed up to the
 * host activity, which then closes.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.adapter.PledgeChooseListAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundPledgeInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class FundLoanListChooseFragment extends BaseListFragment {

	@Override
	public BaseListAdapter createAdapter() {
		return initScreenAndAdapter();
	}

	@Override
	public void loadData(DataCallback callback) {
		ApiClient.httpPostLog(getActivity(),
				"services/fund/query_can_pledge_list", null, false, callback);
	}

	public void setEmptyMessage() {
		
	}

	@Override
	public ArrayList<FundPledgeInfo> parseItems(JSONObject json) throws Exception {
		return JsonMapper.fromJsonArray(json.getJSONArray("loans"),
				FundPledgeInfo.class);
	}

	/**
	 * Runs from createAdapter, so the title and the pending-work sync happen when the adapter is
	 * built, before any data arrives; the adapter starts with an empty list.
	 */
	public PledgeChooseListAdapter initScreenAndAdapter() {
		((BaseActivity) getActivity()).setTitleRes(R.string.fund_pledge_choose_title);
		
		PreferencesHelper.syncPendingWork(getActivity(),
				"pending_info_home_variedbtn");
		
		return new PledgeChooseListAdapter(getActivity(),
				new ArrayList<FundPledgeInfo>());
	}

	@Override
	public void applyData() {
		super.applyData();

		// The right toolbar button appears only when the load returned at least one item; an empty
		// result gets the custom empty view instead.
		if (items.size() > 0) {
			((BaseActivity) getActivity()).setRightTextButtonRes(
					R.string.fund_pledge_rule, new LoanChooseClickListener(this));
		} else {
			showEmptyView();
		}
		
		// The item click listener is set again on each applyData call, that is, after every load.
		listView.setOnItemClickListener(new PledgeItemClickListener(this));
	}

	@SuppressLint("InflateParams")
	private void showEmptyView() {
		// The view is inflated with a null parent, which is why InflateParams is suppressed; its
		// button gets LoanChooseConfirmClickListener.
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.list_empty_fund_pledge, null);
		emptyView.findViewById(R.id.empty_btn).setOnClickListener(
				new LoanChooseConfirmClickListener(this));

		listView.setEmptyView(emptyView);
	}

	/**
	 * Package-visible and final. It opens WebViewActivity with the rule string as its title and
	 * the pledge FAQ link from BaseDataSource.
	 */
	final void openRulePage() {
		startActivity(new Intent(getActivity(), WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_TITLE,
						getString(R.string.fund_pledge_rule))
				.putExtra(WebViewActivity.EXTRA_LINK,
						 BaseDataSource.pledgeFaqVipUrl));
	}
	
	@Override
	public void onListReady() {
		super.onListReady();

		// A zero divider height together with a transparent divider drawable removes the visible
		// separators between rows.
		listView.getRefreshableView().setDividerHeight(0);
		listView.getRefreshableView().setDivider(
				getResources().getDrawable(android.R.color.transparent));
	}
	
	@Override
	public void onLoadFinished() {
		super.onLoadFinished();

		// After each load finishes, the entry keyed by the "holding_fund_assets" service path is
		// removed from the LoginStatus singleton.
		LoginStatus.getInstance().remove(
				"services/fund/holding_fund_assets");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 42, RESULT_OK or the custom code 1 is copied onto the host activity's
		// result and the activity finishes, so its caller sees the same outcome. Any other result
		// code leaves the screen open, and other request codes go to the base class.
		if (requestCode == 42) {
			if (resultCode == Activity.RESULT_OK) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}else if(resultCode == 1){
				getActivity().setResult(1);
				getActivity().finish();
			}
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
