/*
 * Lists the brand zones and their products. loadData(DataCallback) posts to the brand zone
 * endpoint, and parseItems maps the response's "brands" array into TopFinancialZoneInfo items.
 * When that list is non-empty, a pending-work marker is synced through PreferencesHelper. The
 * adapter is built with a ZoneProductSelectListener tied to this fragment. navigateToPurchase and
 * navigateToReserved both send the user to the bind-card prompt when ApiClient.bankCardCount is 0.
 * Otherwise they start the purchase or reserve screen and pass the selected product as a
 * serializable extra.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.adapter.TopFinancialAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class TFZoneProductsFragment extends BaseListFragment {

	@Override
	public void loadData(DataCallback callback) {
		ApiClient.httpPostLog(getActivity(), "services/top_financial/query_brand_zone_info", null, false, callback);
	}

	@Override
	public BaseListAdapter createAdapter() {
		return buildAdapter();
	}

	@Override
	public void onViewReady() {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The custom action bar is installed before the base class handles the created view.
		setupActionBar();
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public ArrayList<TopFinancialZoneInfo> parseItems(JSONObject json) throws Exception {
		// getJSONArray throws when "brands" is missing. parseItems declares Exception, so the
		// error propagates instead of becoming null as it does in MyTopFinancialAssets.
		ArrayList<TopFinancialZoneInfo> items = JsonMapper.fromJsonArray(
				json.getJSONArray("brands"),
				TopFinancialZoneInfo.class);
		// The sync runs only when at least one brand was parsed. A null or empty result skips it.
		if (items != null && items.size() > 0) {
			PreferencesHelper.syncPendingWork(getActivity(), "pending_info_tf_zone");
		}
		return items;
	}

	public TopFinancialAdapter buildAdapter() {
		// The adapter starts with an empty list, and the listener holds a reference to this
		// fragment.
		return new TopFinancialAdapter(getActivity(), new ArrayList<TopFinancialZoneInfo>(), new ZoneProductSelectListener(this));
	}

	void navigateToPurchase(TopFinancialBriefInfo briefInfo) {
		// A bankCardCount of 0 sends both purchase and reserve to the bind-card prompt instead of
		// the target screen.
		if (ApiClient.bankCardCount == 0) {
			showBindCardPrompt();
		} else {
			Intent intent = new Intent(
					getActivity(),
					TopFinancialApplyToPurchaseActivity.class);
			// The extra key "com.htf.mobile" carries the product.
			// TopFinancialApplyReservedCodeActivity reads the same key with getSerializableExtra,
			// so both sides must keep the same key.
			intent.putExtra("com.htf.mobile", briefInfo);
			startActivity(intent);
		}
	}

	void navigateToReserved(TopFinancialBriefInfo briefInfo) {
		if (ApiClient.bankCardCount == 0) {
			showBindCardPrompt();
		} else {
			Intent intent = new Intent(
					getActivity(),
					TopFinancialApplyReservedCodeActivity.class);
			intent.putExtra("com.htf.mobile", briefInfo);
			startActivity(intent);
		}
	}

	/**
	 * Started through the host activity's startActivityForResult with request code 6. Its result
	 * therefore goes to the activity's onActivityResult, not to this fragment.
	 */
	private void showBindCardPrompt() {
		Toast.makeText(getActivity(), "您还未绑卡，请先去绑卡", Toast.LENGTH_SHORT).show();
		Intent i = new Intent(getActivity(), SetTradePasswordActivity.class);
		getActivity().startActivityForResult(i, 6);
	}

	private void setupActionBar() {
		// History and share buttons are made INVISIBLE, not GONE, so they keep their space in the
		// bar. Only the title and the back button listener are customized.
		View actionbar_customized = getActivity().getLayoutInflater().inflate(R.layout.actionbar_fund_no_fee_customized, null);
		actionbar_customized.findViewById(R.id.btn_actionbar_history)
				.setVisibility(View.INVISIBLE);
		actionbar_customized.findViewById(R.id.btn_actionbar_share)
				.setVisibility(View.INVISIBLE);
		((TextView) actionbar_customized.findViewById(R.id.title_actionbar_fund))
				.setText(getResources().getString(R.string.top_financial_home_brand_zone));
		actionbar_customized.findViewById(R.id.btn_actionbar_fund_back).setOnClickListener(new ZoneBackClickListener(this));
		((BaseActivity) getActivity()).setCustomView(actionbar_customized);
	}

}
