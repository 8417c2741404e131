/*
 * Pull-to-refresh handler for the purchase screen: each pull reloads the activity's data and then
 * ends the refresh animation.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dradafen.mobile.ec.json.ApiException;

/**
 * Listener used for refreshing data
 */
class ApplyRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final TopFinancialApplyToPurchaseActivity activity;

    ApplyRefreshListener(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        try {
            activity.loadData();
            // Reached only if loadData returns normally; on ApiException the trace is printed and
            // onRefreshComplete is skipped.
            refreshView.onRefreshComplete();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
