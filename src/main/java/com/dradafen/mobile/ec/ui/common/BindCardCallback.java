/*
 * Handles the reply to the card-binding request sent from EnterAuthCodeActivity. A successful
 * reply is parsed into one of two result types, and its channel limit info is returned to the
 * caller before the screen closes. Error 2303 gets one retry: the first time a dialog is shown,
 * and the second time the screen closes with RESULT_FIRST_USER and the server message. Every other
 * error goes to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.bean.CreateCardResult;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.CardBindActivity;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class BindCardCallback implements DataCallback {

	/**
	 * Activity接口
	 */
	final EnterAuthCodeActivity activity;

	BindCardCallback(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		// The presence of a "result" key chooses the bean: CreateCardResult when it is present,
		// UserLoginResult otherwise. Both paths put the same extra and finish with RESULT_OK.
		if (data.has("result")) {
			CreateCardResult result = JsonMapper.fromJsonObject(data, CreateCardResult.class);
			activity.setResult(Activity.RESULT_OK, new Intent()
							.putExtra(CardBindActivity.PARAM_FROM_CHANNEL_LIMIT,result.getChannelLimitInfo()));
			activity.finish();
		}else{
			UserLoginResult result = JsonMapper.fromJsonObject(data, UserLoginResult.class);
			activity.setResult(Activity.RESULT_OK, new Intent()
							.putExtra(CardBindActivity.PARAM_FROM_CHANNEL_LIMIT,result.getChannelLimitInfo()));
			activity.finish();
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		// The activity's failCount decides the path. At 0 it is raised to 1 and a dialog shows the
		// message; its button only dismisses the dialog, so the user stays on the screen. A second
		// 2303 sends the message back as PARAM_FROM_MSG and closes.
		if (errorCode == 2303) {
			if (this.activity.failCount == 0) {
				this.activity.failCount++;
				new AlertDialog2.AlertDialogBuilder(this.activity).setTitle(R.string.bind_card_dialog_bindfault_title)
						.setMessage(message)
						.setPositiveButton(activity.getString(R.string.bind_card_mobileno_btn), new DismissClickListener(this)).create().show();
			} else {
				this.activity.setResult(Activity.RESULT_FIRST_USER,new Intent().putExtra(CardBindActivity.PARAM_FROM_MSG, message));
				this.activity.finish();
			}
		} else {
			this.activity.handleErrorCode(errorCode, message);
		}
	}
}
