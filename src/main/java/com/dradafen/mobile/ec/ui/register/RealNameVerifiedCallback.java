/*
 * After a successful name and ID check, opens the password screen in reset mode with the serial
 * number from the reply. It is started under request code 8 so that FillInRealNameActivity
 * receives its result.
 */
package com.dradafen.mobile.ec.ui.register;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class RealNameVerifiedCallback implements DataCallback {
  final FillInRealNameActivity activity;

  RealNameVerifiedCallback(FillInRealNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject object) throws Exception {
    // 验证身份证与姓名成功,跳转到设置登录密码的页面
    Intent intent = new Intent(activity, RegisterSetLoginPasswordActivity.class);
    // getString throws if the reply lacks serialNo, and then no screen opens.
    intent.putExtra("param_serialno", object.getString("serialNo"));
    // 重置登录密码
    intent.putExtra(RegisterSetLoginPasswordActivity.PARAM_TYPE_TARGET,
        RegisterSetLoginPasswordActivity.TYPE_RESET_PASSWORD);
    activity.startActivityForResult(intent, 8);
  }

  @Override
  public void onError(int errorCode, String err) {
    activity.handleErrorCode(errorCode, err);
  }

}
