/*
 * Turns a tap on a list row into a fund detail request: the item is taken from the list's own
 * adapter and passed to the fragment's openFundDetail.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundBriefInfo;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final FundQueryForHistoryFragment fragment;

    HistoryItemClickListener(FundQueryForHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to return FundBriefInfo items; any other type throws
        // ClassCastException.
        FundBriefInfo fundInfo = (FundBriefInfo) parent.getAdapter().getItem(position);
        fragment.openFundDetail(fundInfo);
    }
}
