/*
 * Downloads a product's share image off the main thread, then shows the share toolbar over the
 * activity's decor view. saveShareImage is static and is also used by ShareTask and NoFeeLoadTask.
 * It returns a local path, or an empty string, and the toolbar receives that string in both cases.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;

import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.util.FileCache;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ShareToolsBar;

import java.io.File;
import java.io.IOException;

/**
 * 理财产品分享：后台下载分享图片，完成后弹出分享工具栏
 */
class FundShareHelper extends AsyncTask<Void, Void, String> {

	final FinancialDetailsActivity activity;
	final FundShareInfo shareInfo;

	FundShareHelper(FinancialDetailsActivity activity, FundShareInfo shareInfo) {
		this.activity = activity;
		this.shareInfo = shareInfo;
	}

	@Override
	protected String doInBackground(Void... params) {
		return saveShareImage(activity, shareInfo.getImgUrl());
	}

	@Override
	protected void onPostExecute(String imagePath) {
		// The download can outlive the page, so nothing is shown once the activity is finishing.
		if (activity.isFinishing()) {
			return;
		}
		ShareToolsBar toolsBar = new ShareToolsBar(activity, shareInfo.getTitle(), shareInfo.getContent(),
				shareInfo.getUrl(), imagePath, false, new ShareToolsCallback2(this));
		toolsBar.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 下载分享图片到本地
	 * 
	 * @param imgUrl 图片地址，文件名取最后一段
	 * @return 本地路径；没有图片或下载失败时为空串，只分享文字和链接
	 */
	static String saveShareImage(Context context, String imgUrl) {
		if (TextUtils.isEmpty(imgUrl)) {
			return "";
		}
		// The local name is the text after the last slash, e.g. "img/x.png" is saved as "x.png"
		// under the storage path from ToastUtil, so equal names overwrite each other.
		String[] parts = imgUrl.split("\\/");
		File file = new File(ToastUtil.getStoragePath(context, parts[parts.length - 1]));
		try {
			FileCache.download(imgUrl, file);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
