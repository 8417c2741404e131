/*
 * Handles one page response for a BaseListFragment: it merges parsed items into items, updates
 * loading from isEnd, sends ListHandler 5 or 4, then calls applyData; an error sends 6 and goes to
 * handleFragmentError.
 */
package com.dradafen.mobile.ec.ui.base;

import android.text.TextUtils;

import com.dradafen.mobile.ec.config.DataCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class LoadCallback implements DataCallback {

    final BaseListFragment fragment;
    final boolean refresh;

    LoadCallback(BaseListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(final JSONObject data) throws Exception {
        // With refresh false the old items are cleared first, so the response replaces the list;
        // with true it is appended.
        if (!refresh) {
            fragment.items.clear();
        }
        ArrayList itemList = fragment.parseItems(data);
        if (data.has("isEnd")) {
            String isEnd = data.getString("isEnd");
            if (!TextUtils.isEmpty(isEnd)) {
                // loading turns true only for isEnd "1"; a missing or empty isEnd keeps its
                // previous value.
                fragment.loading = "1".equals(isEnd);
            }
        }
        if (itemList != null) {
            fragment.items.addAll(itemList);
        }
        // For example, 10 items with loading true still send 5; a null itemList with loading false
        // sends 4.
        if ((itemList != null && itemList.size() == 0) || fragment.loading) {
            fragment.handler.sendEmptyMessage(5);
        } else {
            fragment.handler.sendEmptyMessage(4);
        }
        fragment.applyData();
    }

    @Override
    public void onError(int error, String message) {
        // A failed next page is the one that the next "load more" asks for.
        if (refresh) {
            fragment.page--;
        }
        fragment.handler.sendEmptyMessage(6);
        fragment.handleFragmentError(error, message);
    }
}
