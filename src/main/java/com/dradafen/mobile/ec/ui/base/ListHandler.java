/*
 * Applies list-loading messages to a BaseListFragment's progress views and its state field.
 * Message 3 shows the progress bar, plus loadMoreProgress when load-more is enabled, and sets
 * state 1. Messages 4, 5 and 6 hide both, call listView.onRefreshComplete and set state 2, or 0
 * for 6; LoadCallback sends 4 or 5 on success and 6 on error.
 */
package com.dradafen.mobile.ec.ui.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ListHandler extends Handler {

    final BaseListFragment fragment;

    ListHandler(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // While rootView is null every message is dropped, so no view field is touched.
        if (fragment.rootView != null) {
            switch (message.what) {
                case 3:
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    if (fragment.isLoadMoreEnabled()) {
                        fragment.loadMoreProgress.setVisibility(View.VISIBLE);
                    }
                    fragment.state = 1;
                    break;
                case 4:
                case 5:
                case 6:
                    if (fragment.isLoadMoreEnabled()) {
                        fragment.loadMoreProgress.setVisibility(View.GONE);
                        // The footer is hidden for 5 and shown for 4 and 6.
                        fragment.loadMoreFooter.setVisibility(message.what == 5 ? View.GONE : View.VISIBLE);
                    }
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.listView.onRefreshComplete();
                    if (message.what == 6) {
                        fragment.state = 0;
                    } else {
                        fragment.state = 2;
                    }
                    break;
            }
        }
    }
}
