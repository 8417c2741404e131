/*
 * Reacts to tab switches in MainActivity. It updates the tab title, syncs the pending-work marker
 * when the fund or top-financial tab is chosen, records the new current title and refreshes the
 * pending flags. The trade-query tab requires the saved login preference. Without it, the tab host
 * is sent back to the previous tab and the login flow for the main query page starts. The
 * indicator animation always follows whichever tab is current at the end.
 */
package com.dradafen.mobile.ec.ui;

import android.util.Log;
import android.widget.TabHost;

import com.dradafen.mobile.ec.util.PreferencesHelper;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.i("tabId", tabId);
        MainActivity.updateTabTitle(activity, tabId);
		/*
		 * 点击不同的Tab是需要刷新不同的提示栏
		 */
        if (tabId.equals(activity.getString(R.string.fund_txt_title))) {
            PreferencesHelper.syncPendingWork(activity,
                    "pending_info_fund_tab");
        } else if (tabId.equals(activity.getString(R.string.topfinancial_txt_title))) {
            PreferencesHelper.syncPendingWork(activity,
                    "pending_info_tf_tab");
        }

        activity.currentTabTitle = tabId;
        activity.updatePendingFlags();
        if (tabId.equals(activity.getString(R.string.ec_query_trade_txt_title))
                && !PreferencesHelper.getBooleanPreference(activity,
                "preferences_login_states")) {
            activity.tabHost.setCurrentTab(activity
                    .getTabIndexForTitle(activity.previousTabTitle));
            activity.loginAndNavigate("type_target_page_main_query");
        } else {
            // Only an allowed switch is recorded as previousTabTitle, so a refused trade-query
            // switch is never remembered as a place to return to.
            activity.previousTabTitle = activity.currentTabTitle;
        }
        activity.animateTabIndicator(activity.getCurrentTabIndex());
    }
}
