package com.dradafen.mobile.ec.json;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dradafen.mobile.ec.util.SoftBitmapCache;

/**
 * 后台加载银行图标等网络图片，加载完成后显示到 ImageView
 */
public class BankLogoLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private static SoftBitmapCache bitmapCache;

	private final ImageView imageView;
	private final String url;

	public BankLogoLoadTask(Context context, ImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
		synchronized (BankLogoLoadTask.class) {
			if (bitmapCache == null) {
				bitmapCache = new SoftBitmapCache(context.getApplicationContext());
			}
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return url == null ? null : bitmapCache.getBitmap(url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
