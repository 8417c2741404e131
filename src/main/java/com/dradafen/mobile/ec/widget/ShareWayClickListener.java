package com.dradafen.mobile.ec.widget;

import android.view.View;

/**
 * Click listener that passes its fixed way, which is null for the cancel button, to
 * ShareToolsBar.share.
 */
class ShareWayClickListener implements View.OnClickListener {

	final ShareToolsBar bar;
	final String way;

	ShareWayClickListener(ShareToolsBar bar, String way) {
		this.bar = bar;
		this.way = way;
	}

	@Override
	public void onClick(View v) {
		bar.share(way);
	}
}
