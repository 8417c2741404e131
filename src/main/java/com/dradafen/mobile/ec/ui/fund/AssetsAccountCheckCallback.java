/*
 * Handles the account-check response for FundMyAssetsNew. When the fund-asset flag is "1", it
 * syncs three pending-info keys and then opens FundRouterActivity on target page 1; otherwise it
 * finishes the host activity. Errors go to the fragment's error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import org.json.JSONObject;

class AssetsAccountCheckCallback implements DataCallback {

	/** 外部类的引用 */
	final FundMyAssetsNew fragment;

	AssetsAccountCheckCallback(FundMyAssetsNew fm) {
		fragment = fm;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		AccountInfo account = JsonMapper.fromJsonObject(data, AccountInfo.class);
		// Any other value, including null, takes the else branch and closes the screen instead of
		// routing.
		if ("1".equals(account.getHasFundAsset())) {
			PreferencesHelper.syncPendingWork(fragment.getActivity(),
					"pending_info_fund_free");
			PreferencesHelper.syncPendingWork(fragment.getActivity(),
					"pending_info_fund_all");
			PreferencesHelper.syncPendingWork(fragment.getActivity(),
					"pending_info_fund_tab");
			Intent intent = new Intent(fragment.getActivity(), FundRouterActivity.class);
			// The router reads this extra to pick its page, so 1 here selects a different page
			// than the 9 used by the profit-query menu.
			intent.putExtra("param_type_target_page", 1);
			fragment.startActivity(intent);
		} else {
			fragment.getActivity().finish();
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		fragment.handleFragmentError(errorCode, message);
	}
}
