/*
 * Back button for the fund query fragment: records the click with the NBS tracer, then finishes
 * the hosting activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class QueryBackClickListener implements View.OnClickListener {
    final FundQueryFragment fragment;

    QueryBackClickListener(FundQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.getActivity().finish();
    }
}
