/*
 * Routes a purchase click by the stored login flag. When the flag is set it calls goPurchase;
 * otherwise it calls loginAndNavigate with the purchase target key, so the activity handles both
 * the login and the later navigation.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinancialDetailsPurchaseClickListener implements View.OnClickListener {
	
	final FinancialDetailsActivity activity;

	FinancialDetailsPurchaseClickListener ( FinancialDetailsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( View v ) {
		NBSEventTrace.onClickEvent(v);
		//  购买, 如果处于登录状态则进入交易界面否者跳转到登录状态中
		if (PreferencesHelper.getBooleanPreference(activity,
				"preferences_login_states")) { //  登录状态, 进入交易界面
			activity.goPurchase();
		} else { //  未登录执行登录 ,并通知跳转
			activity.loginAndNavigate( "type_target_page_fund_purchase" );
		}
	}

}
