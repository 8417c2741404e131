/*
 * Receives Volley image results for one ImageView and shows the bitmap once one is present,
 * optionally fading it in.
 */
package com.dradafen.mobile.ec.util;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * 图片到达后显示在 ImageView 上；失败时保留占位图
 */
class ImageViewListener implements ImageLoader.ImageListener {

	final ActivityImageLoader loader;
	final ImageView imageView;

	ImageViewListener(ActivityImageLoader loader, ImageView imageView) {
		this.loader = loader;
		this.imageView = imageView;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// Volley can call back with a null bitmap while the request is still pending. Such a call
		// leaves the placeholder in place.
		if (response.getBitmap() != null) {
			imageView.setImageBitmap(response.getBitmap());
			// A bitmap delivered immediately from the cache is shown without the 300 ms fade.
			if (loader.fadeIn && !isImmediate) {
				AlphaAnimation fade = new AlphaAnimation(0f, 1f);
				fade.setDuration(300);
				imageView.startAnimation(fade);
			}
		}
	}

	/**
	 * Errors do nothing, so the placeholder set by ActivityImageLoader stays visible.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
