/*
 * Share callback bound to a ShareTask; picking a channel runs no code here.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

class ShareToolsCallback implements ShareToolsBar.ShareCallback {
	final ShareTask owner;

	ShareToolsCallback(ShareTask owner) {
		this.owner = owner;
	}

	@Override
	public void onShare(String channel) {
	}
}
