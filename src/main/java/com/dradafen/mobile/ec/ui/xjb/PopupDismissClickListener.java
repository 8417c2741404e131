/*
 * Closes the not-logged-in home screen's notice popup when the bound view is clicked.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupDismissClickListener implements View.OnClickListener {

	final XJBHomeNotLogin home;

	PopupDismissClickListener(XJBHomeNotLogin home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		home.noticePopup.dismiss();
	}

}
