/*
 * Hands the server's serialNo back to the screen that started verification, then closes; errors go
 * to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.security;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * 验证交易密码网络回调
 */
class VerifyTradePwdCallback implements DataCallback {

	final VerifyTradePwdActivity activity;

	VerifyTradePwdCallback(VerifyTradePwdActivity activity){
		this.activity = activity;
	}

	@Override
    public void onSuccess(JSONObject data) throws Exception {
		//将流水号返回给调用方并关闭页面
		Intent intent;
		// When the starting intent has extras, it is reused as the result, so those extras travel
		// back with param_serialno; otherwise a bare Intent carries only the serial number.
		if (activity.getIntent().getExtras() != null) {
			intent = activity.getIntent();
		} else {
			intent = new Intent();
		}
		intent.putExtra("param_serialno", data.getString("serialNo"));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
    }
}
