/*
 * Downloads the share image on a background thread into a local file, then attaches the click
 * listener to the activity's share button on the main thread. The button has no listener until the
 * download has finished or failed. A failed download is only printed, and the listener is attached
 * anyway.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.os.AsyncTask;

import com.dradafen.mobile.ec.bean.ProfitShareInfo;
import com.dradafen.mobile.ec.util.FileCache;

import java.io.File;
import java.io.IOException;

/**
 * 后台把分享图片下载到本地，完成后给分享按钮绑定点击事件
 */
class ShareImageLoadTask extends AsyncTask<Void, Void, Void> {

	final XJBShareProfitActivity activity;
	/**
	 * 分享图片地址，最后一段为本地文件名
	 */
	final String path;
	final ProfitShareInfo info;

	ShareImageLoadTask(XJBShareProfitActivity activity, String path, ProfitShareInfo info) {
		this.activity = activity;
		this.path = path;
		this.info = info;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The last segment after "/" becomes the file name, e.g. ".../img/a.png" gives "a.png".
		String[] parts = path.split("\\/");
		File imageFile = new File(activity.getShareImgPath(parts[parts.length - 1]));
		try {
			FileCache.download(path, imageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.shareButton.setOnClickListener(new ShareButtonClickListener(this));
	}

}
