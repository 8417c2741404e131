/*
 * Share flow for the no-fee fund list. It reuses FundShareHelper.saveShareImage to fetch the image
 * named in the fragment's shareInfo, then shows the toolbar over the activity's decor view.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.AsyncTask;
import android.view.Gravity;

import com.dradafen.mobile.ec.widget.ShareToolsBar;

/**
 * 零费率基金分享：后台下载分享图片，完成后弹出分享工具栏
 */
class NoFeeLoadTask extends AsyncTask<Void, Void, String> {

	/** 外部类的引用 */
	final FundNoPurchaseFeeList fragment;

	NoFeeLoadTask(FundNoPurchaseFeeList fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(Void... params) {
		return FundShareHelper.saveShareImage(fragment.getActivity(), fragment.shareInfo.getImgUrl());
	}

	@Override
	protected void onPostExecute(String imagePath) {
		// The fragment may be detached by the time the download ends, so a null activity skips the
		// toolbar, just like a finishing one.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		ShareToolsBar toolsBar = new ShareToolsBar(fragment.getActivity(), fragment.shareInfo.getTitle(),
				fragment.shareInfo.getContent(), fragment.shareInfo.getUrl(), imagePath, false,
				new FundNoPurchaseFeeShareListener(this));
		toolsBar.showAtLocation(fragment.getActivity().getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
