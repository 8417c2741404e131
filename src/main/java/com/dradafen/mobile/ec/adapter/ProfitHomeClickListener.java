package com.dradafen.mobile.ec.adapter;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.xjb.XJBProfitHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens XJBProfitHomeActivity from the adapter's context, after reporting the click to
 * NBSEventTrace.
 */
class ProfitHomeClickListener implements View.OnClickListener {
	final HomeTopPagerAdapter pager;
	ProfitHomeClickListener(HomeTopPagerAdapter adapter) {
		pager = adapter;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		pager.context.startActivity(new Intent(pager.context,
				XJBProfitHomeActivity.class));
	}
}
