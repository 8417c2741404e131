/*
 * Handles a tap on the footer. It records the click with NBSEventTrace, drops the cached query,
 * moves pageNo forward and loads that page without a reset, so LoadSuccessCallback appends the
 * rows.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.view.View;

import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener implements View.OnClickListener {
	final EcQueryHomeLoggedIn home;
	
	RefreshClickListener(EcQueryHomeLoggedIn home){
		this.home = home;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		UserCacheDataSource.clearEcQueryCache(home.getActivity());
		home.pageNo +=1;
		home.loadTrades(false,false);
	}
}
