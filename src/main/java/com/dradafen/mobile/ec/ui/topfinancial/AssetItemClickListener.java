/*
 * Opens the holdings detail screen when a row in the asset list of MyTopFinancialAssets is tapped,
 * and passes that row's asset id under "params_assetid".
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.TopFinancialOwnInfoBase;

class AssetItemClickListener implements AdapterView.OnItemClickListener {

	final MyTopFinancialAssets assets;
	
	AssetItemClickListener(MyTopFinancialAssets tab) {
		assets = tab;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(assets.getActivity(), MyTopFinancialDetailsActivity.class);
		// The row object comes from the list's own adapter, so it has to be a
		// TopFinancialOwnInfoBase or this cast throws.
		TopFinancialOwnInfoBase info = (TopFinancialOwnInfoBase) parent.getAdapter().getItem(position);
		assets.startActivity(intent.putExtra("params_assetid", info.getAssetId()));
	}
}
