/*
 * Handles the set-trade-password reply. On success it shows a long toast, returns RESULT_OK to the
 * caller and finishes the confirmation screen. Errors go to the activity's generic handler.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.app.Activity;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

/**
 * 设置交易密码，结果处理回调。
 */
class SetPasswordCallback implements DataCallback {

	private final SetTradePasswordConfirmActivity activity;

	SetPasswordCallback(SetTradePasswordConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jResult) throws Exception {
		ToastUtil.showToast(activity, "设置成功", Toast.LENGTH_LONG);
		// The result is set before finish so the calling activity receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.handleErrorCode(errCode, errMsg);
	}

}
