/*
 * Hosts one list fragment chosen by the int extra "param_type_target_page": 1 for in-float assets,
 * 2 for balance detail, 3 for the profits list. Any other value, including a missing extra (which
 * defaults to 0), yields a null fragment, and the view and data hooks are empty.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class XJBExtensionInfoActivity extends SimpleSinglePaneActivity {
	@Override
	protected Fragment createFragment() {
		BaseListFragment fragment = null;
		int pageType = getIntent().getIntExtra("param_type_target_page", 0);

		switch (pageType) {
		case 1:
			fragment = new XJBAssetsInFloatFragment();
			break;
		case 2:
			fragment = new XJBBalanceDetailFragment();
			break;
		case 3:
			fragment = new XJBProfitsListFragment();
			break;
		}
		return fragment;
	}

	@Override
	public void initView() {
	}

	@Override
	public void loadData() throws ApiException {
	}

}
