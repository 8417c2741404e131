/*
 * Click handler for DQBHome that records the click for tracing and opens the assets list screen.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HomeAssetsClickListener implements View.OnClickListener {

	final DQBHome home;

	HomeAssetsClickListener(DQBHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		home.startActivity(new Intent(home.getActivity(), DQBAssetsListActivity.class));
	}
}
