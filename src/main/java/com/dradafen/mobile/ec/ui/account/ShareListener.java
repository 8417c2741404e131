package com.dradafen.mobile.ec.ui.account;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

/**
 * Share toolbar callback that keeps a reference to its ShowInviteInfoTask.
 */
class ShareListener implements ShareToolsBar.ShareCallback {
    final ShowInviteInfoTask owner;

    ShareListener(ShowInviteInfoTask owner) {
        this.owner = owner;
    }

    @Override
    public void onShare(String sharePlatform) {
    }
}
