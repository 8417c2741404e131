/*
 * Web view that lays a horizontal progress bar over its top edge and drives it through
 * ProgressChromeClient.
 */
package com.dradafen.mobile.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的网页视图
 */
public class ProgressWebView extends WebView {

	final ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView's own layout params take width, height, x and y: full width, 6 pixels high, at
		// the top left corner.
		progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressBar);
		// Setting another chrome client later would stop the bar from updating.
		setWebChromeClient(new ProgressChromeClient(this));
	}

	/** 页面不可见时不再向页面取内容 */
	public boolean isHidden() {
		// True when the view itself is not visible or its window is hidden, for instance when the
		// activity is in the background.
		return getVisibility() != View.VISIBLE || getWindowVisibility() != View.VISIBLE;
	}
}
