/*
 * Chrome client that mirrors page load progress onto the ProgressWebView's bar: below 100 it shows
 * the bar at the current percent, and at 100 it hides it. It reads the package-private bar field
 * directly.
 */
package com.dradafen.mobile.ec.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

	final ProgressWebView webView;

	ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			webView.progressBar.setVisibility(View.VISIBLE);
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
