/*
 * Share callback given to the share toolbar that WebPageClient builds. It holds that client, and
 * onShare takes no action for any target.
 */
package com.dradafen.mobile.ec.ui.common;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

	class ShareListener implements ShareToolsBar.ShareCallback {

		final WebViewActivity.WebPageClient webClient;

		ShareListener(WebViewActivity.WebPageClient webClient) {
			this.webClient = webClient;
		}

		@Override
		public void onShare(String target) {
		}

	}
