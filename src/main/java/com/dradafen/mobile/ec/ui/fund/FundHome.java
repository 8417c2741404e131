/*
 * On every resume, a logged-in user triggers an account request handled by AccountInfoCallback.
 * Otherwise the container switches to the product list on tablets or to the history query fragment
 * on phones.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.base.BaseContainerFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ScreenUtil;

public class FundHome extends BaseContainerFragment{

	@Override
	public void onResume() {
		super.onResume();
		if (PreferencesHelper.getBooleanPreference(getActivity(), "preferences_login_states")) {
			ApiClient.httpPost(getActivity(),"services/account/account", null, false,new AccountInfoCallback(FundHome.this));
		} else if (ScreenUtil.isTablet()) {
			switchFragment(new FundProductsContainerFragment(), false);
		} else {
			switchFragment(new FundQueryForHistoryFragment(), false);
		}
	}
}
