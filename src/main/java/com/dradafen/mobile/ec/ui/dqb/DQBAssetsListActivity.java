/*
 * Hosts a DQBAssetsListFragment as its single pane, creating a new instance whenever
 * createFragment is called.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

/**
 * 定期宝收益Activity
 * 
 */
public class DQBAssetsListActivity extends SimpleSinglePaneActivity {
	@Override
	protected Fragment createFragment() {
		return new DQBAssetsListFragment();
	}
}
