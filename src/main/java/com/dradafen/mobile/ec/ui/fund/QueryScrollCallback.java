/*
 * When the brief adapter reports a data change, scrolls the fragment's section scroll view to the
 * x offset fixed at construction, keeping y at 0.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundBriefAdapter;

class QueryScrollCallback implements FundBriefAdapter.OnDataChangedListener {
    final FundQueryFragment fragment;
    final int position;

    QueryScrollCallback(FundQueryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDataChanged() {
        fragment.sectionScrollView.scrollTo(position, 0);
    }
}
