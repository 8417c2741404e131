/*
 * Item-click handler for DQBHome that takes the tapped row from the adapter as DQBProductInfo and
 * passes it to DQBHome.openProductDetail.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.DQBProductInfo;

class HomeProductItemClickListener implements AdapterView.OnItemClickListener {

	final DQBHome home;

	HomeProductItemClickListener(DQBHome home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DQBProductInfo info = (DQBProductInfo) parent.getAdapter().getItem(position);
		home.openProductDetail(info);
	}
}
