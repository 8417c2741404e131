/*
 * Loads network images into ImageViews through a Volley ImageLoader that uses a bitmap cache
 * obtained from the activity's fragment manager. Each display call first shows a placeholder. Only
 * a non-empty URL then requests the image, with an ImageViewListener that swaps in the bitmap. The
 * listener reads fadeIn when the bitmap arrives.
 */
package com.dradafen.mobile.ec.util;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 页面的网络图片加载器：Volley 加载，内存缓存跨页面保留
 */
public class ActivityImageLoader {

	private final ImageLoader imageLoader;
	private final int placeHolderResId;
	/**
	 * Read by ImageViewListener, so it can be changed after construction and applies to responses
	 * that arrive later.
	 */
	boolean fadeIn;

	public ActivityImageLoader(FragmentActivity activity, int placeHolderResId) {
		this.placeHolderResId = placeHolderResId;
		imageLoader = new ImageLoader(Volley.newRequestQueue(activity.getApplicationContext()),
				BitmapCache.getDefault(activity.getSupportFragmentManager()));
	}

	public ActivityImageLoader setFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
		return this;
	}

	public void displayImage(String url, ImageView imageView) {
		displayImage(url, imageView, placeHolderResId);
	}

	public void displayImage(String url, ImageView imageView, int placeHolderResId) {
		// The placeholder is set before the request, so an empty URL or a failed load leaves it
		// showing.
		imageView.setImageResource(placeHolderResId);
		if (!TextUtils.isEmpty(url)) {
			// A max width and height of 0 make Volley decode the image at full size.
			imageLoader.get(url, new ImageViewListener(this, imageView), 0, 0);
		}
	}

	/** 按给定的最大宽高加载，加载前显示占位图 */
	public void loadImage(String url, ImageView imageView, Drawable placeHolder, int maxWidth, int maxHeight) {
		imageView.setImageDrawable(placeHolder);
		if (!TextUtils.isEmpty(url)) {
			imageLoader.get(url, new ImageViewListener(this, imageView), maxWidth, maxHeight);
		}
	}
}
