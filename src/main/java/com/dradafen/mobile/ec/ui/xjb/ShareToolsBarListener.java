/*
 * Share callback given to ShareToolsBar; onShare receives the chosen way but takes no action on
 * it.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

class ShareToolsBarListener implements ShareToolsBar.ShareCallback {
    final ShareButtonClickListener owner;

    ShareToolsBarListener(ShareButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShare(String way) {
    }
}
