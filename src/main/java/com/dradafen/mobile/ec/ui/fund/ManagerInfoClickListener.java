/*
 * When a manager entry is tapped, opens FundRouterActivity with target page code 6 and the fund's
 * manager list in the extras.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;

/**
 * 基金经理点击将路由到基金经理列表页面
 */
class ManagerInfoClickListener implements View.OnClickListener {
	final ManagerInfoFragment fragment;

	ManagerInfoClickListener(ManagerInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Bundle bundle = new Bundle();
		bundle.putInt("param_type_target_page", 6);
		// The manager list is cast to Serializable, so the list type returned by
		// getFundManageInfos must be serializable, or the tap throws.
		bundle.putSerializable("com.htf.mobile", (Serializable) fragment.fundDetail.getFundManageInfos());
		fragment.startActivity(new Intent(fragment.getActivity(), FundRouterActivity.class).putExtras(bundle));
	}
}
