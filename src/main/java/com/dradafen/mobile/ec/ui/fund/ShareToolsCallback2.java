/*
 * Share callback holding a FundShareHelper; onShare ignores the name and runs no code.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

class ShareToolsCallback2 implements ShareToolsBar.ShareCallback {
    ShareToolsCallback2(final FundShareHelper fundShareHelper) {
        host = fundShareHelper;
    }

    final FundShareHelper host;

    @Override
    public void onShare(String name) {
    }
}
