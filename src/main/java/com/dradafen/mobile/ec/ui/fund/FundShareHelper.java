package com.dradafen.mobile.ec.ui.fund;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;

import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ShareToolsBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
		String[] parts = imgUrl.split("\\/");
		File file = new File(ToastUtil.getStoragePath(context, parts[parts.length - 1]));
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "";
				}
				file.getParentFile().mkdirs();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
