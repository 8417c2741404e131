/*
 * Lets the user pick a bank channel: a tap on a selectable row returns its position as
 * "param_current_index" with RESULT_OK and closes the channel screen.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.ChannelInfo;

import java.util.List;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	final BankChannelActivity activity;
	final List channelList;

	ChannelItemClickListener(BankChannelActivity activity, List list) {
		this.activity = activity;
		this.channelList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows at or past the list size and channels flagged "0" are ignored; with 3 channels,
		// position 3 does nothing.
		if (position < channelList.size() && (!"0".equals(((ChannelInfo) parent.getAdapter().getItem(position)).getBindCardFlag()))) {
			activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("param_current_index", position));
			activity.finish();
		}

	}
}
