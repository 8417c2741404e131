/*
 * Shows a full-screen popup for a tapped row of the region profit list, centred on
 * profit_query_root. It stores the popup in the activity's popupWindow so
 * ProfitQueryDismissClickListener can close it, and it reaches the activity through the
 * ProfitRegionsCallback that registered it.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.bean.FundRegionProfit;
import com.dradafen.mobile.ec.ui.R;

class ProfitRegionItemClickListener implements AdapterView.OnItemClickListener {
	final ProfitRegionsCallback parent;

	ProfitRegionItemClickListener(ProfitRegionsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// The row comes from the list's own adapter, which ProfitRegionsCallback fills with
		// FundRegionProfit items, so the cast holds for that adapter.
		FundRegionProfit info = (FundRegionProfit) parentView.getAdapter().getItem(position);
		parent.activity.popupWindow = new PopupWindow(parent.activity.createPopupView(info),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		parent.activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		parent.activity.popupWindow.setAnimationStyle(R.style.homeAD);
		parent.activity.popupWindow.showAtLocation(parent.activity.findViewById(R.id.profit_query_root), Gravity.CENTER, 0, 0);
	}
}
