/*
 * Back button for the history fragment: records the click with the NBS tracer, then finishes the
 * hosting activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HistoryBackClickListener implements View.OnClickListener {
    final FundQueryForHistoryFragment fragment;

    HistoryBackClickListener(FundQueryForHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.getActivity().finish();
    }
}
