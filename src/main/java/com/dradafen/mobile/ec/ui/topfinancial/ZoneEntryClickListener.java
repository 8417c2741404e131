/*
 * Click handler for the home fragment that records the click with NBSEventTrace and then starts
 * TFZoneProductActivity with no extras, using the fragment's activity as context.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ZoneEntryClickListener implements View.OnClickListener {

	final TopFinancialHomeNew home;
	
	ZoneEntryClickListener(TopFinancialHomeNew home) {
		this.home = home;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		home.startActivity(new Intent(home.getActivity(), TFZoneProductActivity.class));
	}
}
