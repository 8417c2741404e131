/*
 * Share callback for the web view whose onShare ignores the URL, so a share triggers nothing
 * further here.
 */
package com.dradafen.mobile.ec.ui.common;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

class EmptyShareCallback implements ShareToolsBar.ShareCallback {
    final WebViewActivity activity;

    EmptyShareCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(String url) {
    }
}
