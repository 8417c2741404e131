/*
 * On success, opens the shared success screen with the login-password title and success text;
 * errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;

import org.json.JSONObject;

class ModifyLoginPwdStepTwoCallback implements DataCallback {

	final ModifyLoginPwdStepTwoActivity activity;

	ModifyLoginPwdStepTwoCallback(ModifyLoginPwdStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		Intent intent = new Intent(activity, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, activity.getString(R.string.modify_loginpwd_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, activity.getString(R.string.modify_loginpwd_txt_remark_succeed));
		// Request code 4 is also used by ModifyTradePwdStepThreeCallback; the success screen's
		// result comes back to this activity's onActivityResult under that code.
		activity.startActivityForResult(intent, 4);
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}

}
