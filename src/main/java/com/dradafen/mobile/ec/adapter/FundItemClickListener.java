/*
 * Click handler for a whole fund row: it reports the click to NBSEventTrace, then passes the row's
 * FundBriefInfo to the adapter's item click listener when one is set.
 */
package com.dradafen.mobile.ec.adapter;

import android.view.View;

import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundItemClickListener implements View.OnClickListener {
	
	final FundScrollAdapter adapter;
	final FundBriefInfo info;
	
	FundItemClickListener(FundScrollAdapter adapter, FundBriefInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (adapter.itemClickListener != null)
			adapter.itemClickListener.onItemClick(info);
	}
}
