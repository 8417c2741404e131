/*
 * Handles a choice in the profit-query popup menu. Row 0 opens FundRouterActivity on target page
 * 9, and every other row opens FundProfitQueryActivity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AssetsMenuItemClickListener implements AdapterView.OnItemClickListener {

	final FundMyAssetsNew fragment;

	AssetsMenuItemClickListener(FundMyAssetsNew fm) {
		fragment = fm;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			fragment.startActivity(new Intent(fragment.getActivity(), FundRouterActivity.class)
					.putExtra("param_type_target_page", 9));
		} else {
			fragment.getActivity().startActivity(
					new Intent(fragment.getActivity(), FundProfitQueryActivity.class));
		}
		// This runs after either start, so the popup never stays open behind the new screen.
		fragment.profitQueryPopup.dismiss();
	}
}
