/*
 * Restores the title bar when the filter popup closes, using home.title or, when that is empty,
 * the default query title. showTitle also reattaches the drop-down click listener.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.widget.PopupWindow;

import com.dradafen.mobile.ec.ui.R;

class FilterDismissListener implements PopupWindow.OnDismissListener {
	final EcQueryHomeLoggedIn home;
	
	FilterDismissListener(EcQueryHomeLoggedIn home){
		this.home = home;
	}
	
	@Override
	public void onDismiss() {
		home.showTitle(home.title.isEmpty() ? home.getString(R.string.ec_query_trade_txt_title) : home.title);
	}
}
