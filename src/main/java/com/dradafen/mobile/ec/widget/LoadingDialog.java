/*
 * Indeterminate spinner dialog shown while a request runs. Touching outside does not close it, but
 * the back key still cancels it, and each show call installs a new cancel listener holding that
 * call's dialog and callback.
 */
package com.dradafen.mobile.ec.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dradafen.mobile.ec.config.ApiClient;

/**
 * 请求进行中的加载框，取消时通知请求方
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示加载框
	 *
	 * @param message 提示文字
	 * @param dialog 取消时要关闭的对话框
	 * @param callback 取消时的回调
	 */
	public void show(String message, DialogInterface dialog, ApiClient.LoadingCallback callback) {
		setMessage(message);
		setOnCancelListener(new LoadingCancelListener(dialog, callback));
		show();
	}
}
