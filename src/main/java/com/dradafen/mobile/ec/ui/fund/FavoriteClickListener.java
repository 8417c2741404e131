/*
 * On click, toggles the fund's favorite state for a logged-in user, or starts login with the
 * favorite page as the target.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FavoriteClickListener implements View.OnClickListener {
	final FundDetailsActivity activity;

	FavoriteClickListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (PreferencesHelper.getBooleanPreference(activity,
				"preferences_login_states")) {
			// Status "1" means already favorited, so the click removes it; any other value adds
			// it.
			if ("1".equals(activity.fundDetail.getInterestStatus())) {
				activity.toggleCollect(false);
			} else {
				activity.toggleCollect(true);
			}
		} else {
			activity.loginAndNavigate("type_target_page_fund_favorite");
		}
	}
}
