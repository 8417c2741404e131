/*
 * Turns an account-info response into the fund home's first screen. A holder of fund assets sees
 * FundMyAssetsNew, and anyone else sees the product list. A failed request also falls back to the
 * product list.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import org.json.JSONObject;

class AccountInfoCallback implements DataCallback {
	final FundHome home;

	AccountInfoCallback(FundHome home) {
		this.home = home;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		AccountInfo accountInfo = (AccountInfo) JsonMapper.fromJsonObject(data,
				AccountInfo.class);
		// Any value other than "1", null included, counts as no assets, and this path also syncs
		// the pending key before switching.
		if (!"1".equals(accountInfo.getHasFundAsset())) {
			PreferencesHelper.syncPendingWork(home.getActivity(),
					"pending_info_fund_all");
			home.switchFragment(new FundProductsContainerFragment(), false);
		} else {
			home.switchFragment(new FundMyAssetsNew(), false);
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		// The home's activity is cast to BaseActivity for error handling, so it must be one.
		home.switchFragment(new FundProductsContainerFragment(), false);
		((BaseActivity) home.getActivity()).handleErrorCode(errorCode, msg);
	}
}
