/*
 * Fetches the verify code bitmap through ApiHttpClient in the background, keeping the ApiException
 * message if the fetch fails. On the main thread it either sets the bitmap on the verify code
 * image or shows that message as a toast.
 */
package com.dradafen.mobile.ec.ui.login;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 后台获取登录验证码图片，完成后显示在验证码图片上；获取失败时提示错误信息
 */
class VerifyCodeTask extends AsyncTask<Void, Void, Bitmap> {
	final LoginActivity activity;

	/* 获取失败时的错误信息 */
	private String errorMessage;

	VerifyCodeTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			return ApiHttpClient.fetchAuthCodeImage(activity);
		} catch (ApiException e) {
			e.printStackTrace();
			// errorMessage is written on the worker thread and read in onPostExecute, which
			// AsyncTask runs only after doInBackground returns.
			errorMessage = e.getErrorMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (activity.isFinishing()) {
			return;
		}
		// A null bitmap always means the catch branch ran, so errorMessage holds that failure's
		// text.
		if (bitmap != null) {
			((ImageView) activity.findViewById(R.id.img_verify_code)).setImageBitmap(bitmap);
		} else {
			ToastUtil.showToast(activity, errorMessage, Toast.LENGTH_SHORT);
		}
	}
}
