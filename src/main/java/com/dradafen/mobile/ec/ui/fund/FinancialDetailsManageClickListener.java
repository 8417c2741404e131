/*
 * Handles a click on the fund details screen by opening FundRouterActivity with target page code 6
 * and the fund manager info list from activity.fundDetail as a Serializable extra. Since
 * fundDetail is read at click time, it must already be loaded.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;

class FinancialDetailsManageClickListener implements View.OnClickListener {
	
	final FinancialDetailsActivity activity;

	FinancialDetailsManageClickListener ( FinancialDetailsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( View v ) {
		NBSEventTrace.onClickEvent(v);
		//  跳转到基金经理界面 
		Bundle bundle = new Bundle();
		bundle.putInt(
				"param_type_target_page",
				6);
		
		// The list must be Serializable at runtime, otherwise the cast throws ClassCastException.
		bundle.putSerializable(
				"com.htf.mobile",
				(Serializable) activity.fundDetail
						.getFundManageInfos());
		activity.startActivity(new Intent(activity, FundRouterActivity.class)
				.putExtras(bundle));
	}

}
