/*
 * Single-pane host for DQBHistoryListFragment; each createFragment call returns a fresh instance.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

/**
 * 到期宝历史列表Activity
 * 
 */
public class DQBHistoryListActivity extends SimpleSinglePaneActivity {
	@Override
	protected Fragment createFragment() {
		return new DQBHistoryListFragment();
	}
}
