/*
 * Builds a new type popup from createTypePopup on every tap. The popup is full width, wraps its
 * content, is focusable, and drops below the tapped view. The instance is stored in typePopup so
 * the item click listener can dismiss it.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the fund type popup below the tapped view.
 */
class SearchKeywordsClickListener implements View.OnClickListener {
	final FundQuery fragment;

	SearchKeywordsClickListener(FundQuery fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.typePopup = new PopupWindow(fragment.createTypePopup(),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside or the back key close the popup.
		fragment.typePopup.setBackgroundDrawable(new BitmapDrawable());
		fragment.typePopup.setOutsideTouchable(true);
		fragment.typePopup.showAsDropDown(v);
	}
}
