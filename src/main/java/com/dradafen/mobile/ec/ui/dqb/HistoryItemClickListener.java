/*
 * Item-click handler for the history list that reads the tapped row as DQBAssetsInfo and opens the
 * history detail screen with it, under the same extra key the other screens use.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.DQBAssetsInfo;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final DQBHistoryListFragment fragment;
	
	HistoryItemClickListener(DQBHistoryListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DQBAssetsInfo info = (DQBAssetsInfo) parent.getAdapter().getItem(position);
		fragment.startActivity(new Intent(fragment.getActivity(), DQBAssetsHistoryDetailActivity.class).putExtra("com.htf.mobile", info));
	}
}
