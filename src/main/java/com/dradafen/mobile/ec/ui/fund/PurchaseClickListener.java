/*
 * Handles a tap on the purchase button. A logged-in user goes straight to FundPurchaseActivity
 * with the current fundDetail. Anyone else goes through loginAndNavigate with the purchase target
 * key.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 触发购买点击后，路由到购买页面
 * 
 */
class PurchaseClickListener implements View.OnClickListener {
	final FundDetailsActivity activity;

	PurchaseClickListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// The stored "preferences_login_states" flag is the only test for being logged in here.
		if (PreferencesHelper.getBooleanPreference(activity, "preferences_login_states")) {
			Intent intent = new Intent(activity, FundPurchaseActivity.class);

			Bundle bundle = new Bundle();
			// The whole fund detail object travels under "com.htf.mobile", so the purchase screen
			// does not need to load it again.
			bundle.putSerializable("com.htf.mobile", activity.fundDetail);
			intent.putExtras(bundle);

			activity.startActivity(intent);
		} else {
			activity.loginAndNavigate("type_target_page_fund_purchase");
		}
	}

};
