/*
 * Search button handler: opens FundSearchActivity from the fragment and replaces the default
 * window transition with a fade in and fade out.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HistorySearchClickListener implements View.OnClickListener {
    final FundQueryForHistoryFragment fragment;

    HistorySearchClickListener(FundQueryForHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.startActivity(new Intent(fragment.getActivity(), FundSearchActivity.class));
        // overridePendingTransition must follow startActivity to apply to that transition.
        fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
