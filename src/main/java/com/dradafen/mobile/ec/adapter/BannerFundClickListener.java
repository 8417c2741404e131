/*
 * Opens the fund details screen for a banner image: the pager adapter attaches one instance per
 * banner of type "3", and a click starts FundDetailsActivity from the adapter's context with the
 * stored fund id under "params_fundid".
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.fund.FundDetailsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerFundClickListener implements View.OnClickListener {
    final String fundId;
    final BannerPagerAdapter adapter;

    BannerFundClickListener(BannerPagerAdapter adapter, String fundId) {
        this.adapter = adapter;
        this.fundId = fundId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.context, FundDetailsActivity.class);
        adapter.context.startActivity(intent.putExtra("params_fundid", fundId));
    }
}
