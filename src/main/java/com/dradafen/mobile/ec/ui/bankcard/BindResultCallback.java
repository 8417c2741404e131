/*
 * Routes the bind-card reply back into CardBindActivity, storing serial numbers on the activity
 * and choosing the next screen. Replies with a result key are parsed as CreateCardResult and go
 * either to startChinaPay or to CardBindWebActivity. Any other reply is parsed as UserLoginResult,
 * which can only start the YLT path.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradafen.mobile.ec.bean.CreateCardResult;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.bean.YLTInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * 添加银行卡，绑卡结果回调
 */
class BindResultCallback implements DataCallback {

	private final CardBindActivity activity;

	BindResultCallback(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jResult) throws Exception {
		if (jResult.has("result")) {
			CreateCardResult result = JsonMapper.fromJsonObject(jResult, CreateCardResult.class);
			activity.serialNo = result.getChannelLimitInfo();
			// If the reply has neither YLT info nor form data, nothing further happens after
			// serialNo is stored.
			if (result.getYltInfo() != null) {
				YLTInfo yltInfo = result.getYltInfo();
				activity.yltSerialNo = result.getSerialNo();
				activity.startChinaPay(yltInfo);
			} else if (!TextUtils.isEmpty(result.getFormData())) {
				Intent intent = new Intent(activity, CardBindWebActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.htf.mobile", result);
				bundle.putString("param_serialno", result.getSerialNo());
				intent.putExtras(bundle);
				// Request code 6 comes back with the web page's result, so the activity can tell
				// this step apart from its other requests.
				activity.startActivityForResult(intent, 6);
			}
		} else {
			UserLoginResult result = JsonMapper.fromJsonObject(jResult, UserLoginResult.class);
			activity.serialNo = result.getChannelLimitInfo();
			if (result.getYltInfo() != null) {
				YLTInfo yltInfo = result.getYltInfo();
				activity.yltSerialNo = result.getSerialNo();
				activity.startChinaPay(yltInfo);
			}
		}
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// Codes the activity recognises get a dialog, and all others go to its shared error
		// handler.
		if (activity.isKnownErrorCode(errCode)) {
			activity.showErrorDialog(errCode, errMsg);
		} else {
			activity.handleErrorCode(errCode, errMsg);
		}
	}

}
