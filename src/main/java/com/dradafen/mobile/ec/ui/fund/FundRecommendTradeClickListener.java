/*
 * Handles the start trading button using an AccountInfo captured when the listener was built,
 * which is not fetched again on click. When hasFundAsset is "1", the user goes to MainActivity
 * with param_tabid 2 and the current activity finishes; in every other case FundRouterActivity
 * opens with target page code 2.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundRecommendTradeClickListener implements View.OnClickListener {
	
	final FundRecommend recommend;
	final AccountInfo info;

	FundRecommendTradeClickListener ( FundRecommend recommend, AccountInfo info ) {
		this.recommend = recommend;
		this.info = info;
	}

	@Override
	public void onClick ( View v ) { //   开启交易
		NBSEventTrace.onClickEvent(v);
		if ("1".equals(info.getHasFundAsset())) { // 有基金资产，跳至资产界面
			recommend.startActivity(new Intent(recommend.getActivity(),
					MainActivity.class).putExtra("param_tabid", 2));
			recommend.getActivity().finish();
		} else {
			recommend.startActivity(new Intent(recommend.getActivity(),
					FundRouterActivity.class).putExtra(
					"param_type_target_page",
					2));
		}
	}

}
