/*
 * Checks the stored login flag on click. When the flag is unset it calls the fragment's relogin;
 * otherwise it posts to services/account/account and leaves the reply to FundQueryAccountCallback.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundQueryAccountClickListener implements View.OnClickListener {

	final FundQueryFragment fragment;

	FundQueryAccountClickListener ( FundQueryFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onClick ( View v ) {
		NBSEventTrace.onClickEvent(v);
		if (!PreferencesHelper.getBooleanPreference(fragment.getActivity(),
				"preferences_login_states")) { // 未登录, 执行登录
			fragment.relogin();
		} else { // 已登录, 获取账户状态
			// The callback holds this listener so it can reach the fragment when the reply
			// arrives.
			ApiClient.httpPost(fragment.getActivity(),
					"services/account/account", null, false,
					new FundQueryAccountCallback( this ) );
		}
	}

}
