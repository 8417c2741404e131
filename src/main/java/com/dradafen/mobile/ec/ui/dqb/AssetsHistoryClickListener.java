/*
 * Click handler for the assets list fragment that records the click for tracing and then opens the
 * history list screen from that fragment.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AssetsHistoryClickListener implements View.OnClickListener {

	final DQBAssetsListFragment fragment;

	AssetsHistoryClickListener(DQBAssetsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.startActivity(new Intent(fragment.getActivity(), DQBHistoryListActivity.class));
	}
}
