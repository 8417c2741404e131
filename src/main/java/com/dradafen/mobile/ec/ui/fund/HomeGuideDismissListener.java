/*
 * Runs whenever the home guide popup closes, by tap or otherwise. It saves
 * "preferences_fund_guide" as true, then calls the fragment's showGuide for the next guide.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.PopupWindow;

import com.dradafen.mobile.ec.util.PreferencesHelper;

/**
 * Once the fund home guide is closed, the holdings guide gets its one turn.
 */
class HomeGuideDismissListener implements PopupWindow.OnDismissListener {

	final FundMyAssets fragment;

	HomeGuideDismissListener(FundMyAssets fm) {
		fragment = fm;
	}

	@Override
	public void onDismiss() {
		PreferencesHelper.savePreference(fragment.getActivity(), "preferences_fund_guide", true);
		fragment.showGuide();
	}
}
