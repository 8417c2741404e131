/*
 * Single-pane host screen whose only content is a new DQBProductsListFragment.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class DQBProductsListActivity extends SimpleSinglePaneActivity {


	@Override
	protected Fragment createFragment() {
		return new DQBProductsListFragment();
	}
}
