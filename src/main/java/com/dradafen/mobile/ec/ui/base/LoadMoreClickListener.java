/*
 * On click, traces the event, shows loadMoreProgress at once and calls loadMore; ListHandler hides
 * it again on messages 4 to 6 when load-more is enabled.
 */
package com.dradafen.mobile.ec.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadMoreClickListener implements View.OnClickListener {

    final BaseListFragment fragment;

    LoadMoreClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadMoreProgress.setVisibility(View.VISIBLE);
        fragment.loadMore();
    }
}
