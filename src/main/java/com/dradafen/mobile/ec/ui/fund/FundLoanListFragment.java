/*
 * Shows the pledge loans that are in progress. It loads them from "query_pledge_process_list" and
 * maps the "loans" array into FundLoanInfo rows for a PledgeLoanListAdapter. createAdapter sets
 * the title and a right toolbar button, and createFooterPanelView builds a footer that is kept in
 * footerView. After each load, applyData switches between that footer and a custom empty view.
 * Both applyData and showEmptyView dereference footerView, so the footer must already be created
 * when data is applied. A request-code-42 result reloads the page, and result code 1 also opens
 * TakeBackActivity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.PledgeLoanListAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundLoanInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FundLoanListFragment extends BaseListFragment {

	/**
	 * The footer is created in createFooterPanelView. It is made visible when a load returns items
	 * and hidden by showEmptyView.
	 */
	private View footerView;

	@Override
	public BaseListAdapter createAdapter() {
		return initScreenAndAdapter();
	}

	@Override
	public void loadData(DataCallback callback) {
		// The request is posted with an empty parameter map.
		HashMap<String, Object> param = new HashMap<String, Object>();
		ApiClient.httpPostLog(getActivity(),
				"services/fund/query_pledge_process_list", param, false, callback);
	}

	/**
	 * Sets the base fragment's empty text; it is called from onListReady.
	 */
	public void setEmptyMessage() {
		setEmptyTextRes(R.string.fund_pledge_empty);
	}

	@Override
	public ArrayList<FundLoanInfo> parseItems(JSONObject json) throws Exception {
		return JsonMapper
				.fromJsonArray(json.getJSONArray("loans"), FundLoanInfo.class);
	}

	/**
	 * Runs when the adapter is created. It syncs the pending-work preference key, sets the title
	 * and installs the right toolbar button bound to LoanRootPageClickListener before any data
	 * arrives.
	 */
	public PledgeLoanListAdapter initScreenAndAdapter() {

		PreferencesHelper.syncPendingWork(getActivity(),
				"pending_info_home_variedbtn");

		((BaseActivity) getActivity())
				.setTitleRes(R.string.fund_pledge_list_title);
		((BaseActivity) getActivity()).setRightTextButtonRes(
				R.string.fund_pledge_title, new LoanRootPageClickListener(this));
		return new PledgeLoanListAdapter(getActivity(),
				new ArrayList<FundLoanInfo>());
	}

	@Override
	@SuppressLint("InflateParams")
	public View createFooterPanelView(LayoutInflater inflater) {
		// The footer is inflated without a parent, hence the InflateParams suppression. Its
		// fund_loan button gets LoanRootResultClickListener.
		footerView = inflater.inflate(R.layout.footer_fund_loan, null);
		footerView.findViewById(R.id.fund_loan).setOnClickListener(
				new LoanRootResultClickListener(this));
		return footerView;
	}

	@Override
	public void applyData() {
		super.applyData();

		// An empty result shows the empty view, which also hides the footer. Otherwise the footer
		// is made visible again, so a reload that goes from empty to non-empty brings it back.
		if (items.size() == 0) {
			showEmptyView();
		} else {
			footerView.setVisibility(View.VISIBLE);
		}

		listView.setOnItemClickListener(new LoanListItemClickListener(this));
	}

	@SuppressLint("InflateParams")
	private void showEmptyView() {
		View emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.list_empty_fund_pledge, null);

		TextView title = (TextView) emptyView.findViewById(R.id.empty_title);
		title.setText(getString(R.string.fund_pledge_empty));
		// The bounds are set to the drawable's minimum size because setCompoundDrawables draws
		// nothing for a drawable without bounds. The icon is placed in the top slot, above the
		// title text.
		Drawable img = getResources().getDrawable(
				R.drawable.ic_fund_pledge_state_done);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		title.setCompoundDrawables(null, img, null, null);

		// The shared empty layout's button is relabelled with the apply text, and its click goes
		// to LoanListApplyClickListener.
		Button applyBtn = ((Button) emptyView.findViewById(R.id.empty_btn));
		applyBtn.setText(getString(R.string.fund_pledge_empty_btn));

		emptyView.findViewById(R.id.empty_btn).setOnClickListener(
				new LoanListApplyClickListener(this));

		listView.setEmptyView(emptyView);
		footerView.setVisibility(View.GONE);
	}

	@Override
	public void onListReady() {
		super.onListReady();
		// Sets the base empty text once the list exists; showEmptyView later installs its own
		// empty view when a load returns no items.
		setEmptyMessage();

		listView.getRefreshableView().setDividerHeight(0);
		listView.getRefreshableView().setDivider(
				getResources().getDrawable(android.R.color.transparent));
	}

	@Override
	public void onLoadFinished() {
		super.onLoadFinished();

		// After each load, the LoginStatus entry keyed by this screen's own service path is
		// removed.
		LoginStatus.getInstance().remove(
				"services/fund/query_pledge_process_list");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 42) {
			// For request code 42, RESULT_OK or code 1 reloads the list through loadPage(false),
			// and code 1 also starts TakeBackActivity. Other result codes do nothing here, and
			// other request codes go to the base class.
			if (resultCode == Activity.RESULT_OK
					|| resultCode == 1) {
				loadPage(false);
			}
			if(resultCode == 1) {
				startActivity(new Intent(getActivity(),TakeBackActivity.class));
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
