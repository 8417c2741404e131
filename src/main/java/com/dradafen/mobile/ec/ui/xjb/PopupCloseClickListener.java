/*
 * Dismisses the profit type popup when its content view is clicked, so a tap that reaches the
 * content view rather than a list row closes it.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupCloseClickListener implements View.OnClickListener {

	final XJBProfitsListFragment fragment;

	PopupCloseClickListener(XJBProfitsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.popupWindow.dismiss();
	}

}
