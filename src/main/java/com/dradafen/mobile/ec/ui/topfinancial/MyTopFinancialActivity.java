/*
 * Hosts a MyTopFinancialAssets fragment as its single pane. This class adds no loading or view
 * setup of its own.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class MyTopFinancialActivity extends SimpleSinglePaneActivity {

	@Override
	public void loadData() throws ApiException {
	}

	@Override
	public void initView() {
	}

	@Override
	protected Fragment createFragment() {
		return new MyTopFinancialAssets();
	}

}
