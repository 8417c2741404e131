/*
 * Single-pane host whose only content is a TopFinancialProductList fragment; its own view setup
 * and data loading do nothing.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class TopFinancialProductListActivity extends SimpleSinglePaneActivity {

	@Override
	public void initViews() {
		
	}

	@Override
	public void loadData() throws ApiException {
		
	}

	@Override
	protected Fragment createFragment() {
		return new TopFinancialProductList();
	}
}
