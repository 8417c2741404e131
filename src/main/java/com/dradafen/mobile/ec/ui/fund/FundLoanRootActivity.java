/*
 * Hosts one fund loan list fragment in a single-pane activity, picked from an int extra. initViews
 * and loadData are empty, so all loading happens in the chosen fragment.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class FundLoanRootActivity extends SimpleSinglePaneActivity {

	@Override
	protected Fragment createFragment() {
		BaseListFragment fragment = null;
		// A value of 1 selects the loan process list, 2 the history list and 3 the choose list. A
		// missing extra reads as 0, which, like any other value, returns a null fragment.
		int type = getIntent().getIntExtra("param_type_target_page", 0);
		switch (type) {
		case 1:
			fragment = new FundLoanListFragment();
			break;// 理财贷款流程
		case 2:
			fragment = new FundLoanHistoryListFragment();
			break;// 理财贷款历史
		case 3:
			fragment = new FundLoanListChooseFragment();
			break;
		default:
			break;
		}

		return fragment;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void loadData() throws ApiException {
	}
}
