/*
 * Share flow for the fund details page. It downloads through FundShareHelper.saveShareImage in the
 * background. Then, unless the activity is finishing, it shows a toolbar over the decor view with
 * a ShareToolsCallback bound to this task.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.AsyncTask;
import android.view.Gravity;

import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.widget.ShareToolsBar;

/**
 * 基金详情分享：后台下载分享图片，完成后弹出分享工具栏
 */
class ShareTask extends AsyncTask<Void, Void, String> {

	final FundDetailsActivity activity;
	final FundShareInfo shareInfo;

	ShareTask(FundDetailsActivity activity, FundShareInfo shareInfo) {
		this.activity = activity;
		this.shareInfo = shareInfo;
	}

	@Override
	protected String doInBackground(Void... params) {
		// An empty path means there is no image, and the toolbar still opens.
		return FundShareHelper.saveShareImage(activity, shareInfo.getImgUrl());
	}

	@Override
	protected void onPostExecute(String imagePath) {
		if (activity.isFinishing()) {
			return;
		}
		ShareToolsBar toolsBar = new ShareToolsBar(activity, shareInfo.getTitle(), shareInfo.getContent(),
				shareInfo.getUrl(), imagePath, false, new ShareToolsCallback(this));
		toolsBar.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
