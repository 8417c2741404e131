/*
 * Back button handler in TFZoneProductsFragment: each click is traced, then the back press goes to
 * the host activity, which getActivity returns only while the fragment is attached.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to go back
 */
class ZoneBackClickListener implements View.OnClickListener {

    final TFZoneProductsFragment fragment;

    ZoneBackClickListener(TFZoneProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.getActivity().onBackPressed();
    }
}
