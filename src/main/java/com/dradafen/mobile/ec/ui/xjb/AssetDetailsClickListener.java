/*
 * Opens the account details screen for a result when the asset view is clicked, using request code
 * 38, so MyAssetActivity receives the outcome in its activity result callback.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.account.AccountDetailsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AssetDetailsClickListener implements View.OnClickListener {
	final MyAssetActivity activity;

	AssetDetailsClickListener(MyAssetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.startActivityForResult(new Intent(activity, AccountDetailsActivity.class),
				38);
	}

}
