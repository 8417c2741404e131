/*
 * Click handler for the asset area of HomeTopPagerAdapter. It records the click with
 * NBSEventTrace, then starts MyAssetActivity from the adapter's context.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AssetClickListener implements View.OnClickListener {
	final HomeTopPagerAdapter pager;
	AssetClickListener(HomeTopPagerAdapter adapter) {
		pager = adapter;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		pager.context.startActivity(new Intent(pager.context,
				MyAssetActivity.class));
	}
}
