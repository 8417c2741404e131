/*
 * Finishes the trade-password change. On success it opens the shared success screen with the
 * trade-password title and text; on error it defers to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;

import org.json.JSONObject;

/**
 * 修改交易密码网络回调
 */
class ModifyTradePwdStepThreeCallback implements DataCallback {

	final ModifyTradePwdStepThreeActivity activity;

	ModifyTradePwdStepThreeCallback(ModifyTradePwdStepThreeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		//跳转至修改成功页面
		Intent intent = new Intent(activity, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, activity.getString(R.string.modify_tradepwd_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, activity.getString(R.string.modify_tradepwd_txt_remark_succeed));
		// Request code 4 matches the login-password flow, so the success screen's result returns
		// to this activity's onActivityResult under that code.
		activity.startActivityForResult(intent, 4);
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
