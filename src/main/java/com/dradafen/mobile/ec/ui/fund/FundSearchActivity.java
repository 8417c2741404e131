/*
 * Hosts FundSearchFragment as its single pane, with no views or data of its own, and closes the
 * soft keyboard whenever the screen finishes.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;
import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 基金搜索
 * 
 */
public class FundSearchActivity extends SimpleSinglePaneActivity {

	@Override
	protected Fragment createFragment() {
		return new FundSearchFragment();
	}


	@Override
	public void initViews() {

	}

	@Override
	public void loadData() throws ApiException {

	}
	
	@Override
	public void finish() {
		super.finish();
		ToastUtil.closeKeyboard(this);
	}

}
