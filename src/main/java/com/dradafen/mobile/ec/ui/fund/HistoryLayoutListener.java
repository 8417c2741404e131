/*
 * Global layout listener that asks the fragment to scroll to the selected tab each time the view
 * tree finishes a layout pass.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.ViewTreeObserver;

class HistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FundQueryForHistoryFragment fragment;

    HistoryLayoutListener(FundQueryForHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.scrollToSelectedTab();
    }
}
