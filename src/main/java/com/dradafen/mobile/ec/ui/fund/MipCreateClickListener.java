/*
 * Starts a fund's regular investment plan screen on click. With the stored login flag set, it
 * passes the activity's fundDetail as a serializable extra to FundMipCreateActivity; otherwise it
 * calls loginAndNavigate with the plan page tag.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 定投
 * 
 */
class MipCreateClickListener implements View.OnClickListener {

	final FundDetailsActivity activity;
	
	MipCreateClickListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (PreferencesHelper.getBooleanPreference(activity, "preferences_login_states")) {
			Intent intent = new Intent(activity, FundMipCreateActivity.class);
            Bundle bundle = new Bundle();
			bundle.putSerializable("com.htf.mobile", activity.fundDetail);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			activity.loginAndNavigate("type_target_page_fund_mip");
		}
	}
	
}
