/*
 * Shows a full-screen popup with the details of a tapped profit row and stores it in
 * fragment.popupWindow, where ProfitDismissClickListener can close it.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.bean.FundProfit;
import com.dradafen.mobile.ec.ui.R;

class ProfitItemClickListener implements AdapterView.OnItemClickListener {
	final FundProfitFragment fragment;

	ProfitItemClickListener(FundProfitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the AdapterView's own adapter at the given position and cast to
		// FundProfit, so that adapter must hold FundProfit items.
		FundProfit info = (FundProfit) parent.getAdapter().getItem(position);
		fragment.popupWindow = new PopupWindow(fragment.createPopupView(info),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// This is the same dim ARGB backdrop as the other popups: black with alpha 0xB0.
		fragment.popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		fragment.popupWindow.setAnimationStyle(R.style.homeAD);
		fragment.popupWindow.showAtLocation(fragment.getRootLayout(), Gravity.CENTER, 0, 0);
	}
}
