/*
 * After a successful password reset, shows a success toast and finishes the password screen with
 * OK. FillInRealNameActivity or ResetLoginPwdActivity then forwards that OK under code 8. Errors
 * go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.register;

import android.app.Activity;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

class SetPasswordCallback implements DataCallback {
  final RegisterSetLoginPasswordActivity activity;

  SetPasswordCallback(RegisterSetLoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject result) throws Exception {
    ToastUtil.showToast(activity, R.string.register_step3_toast_succeed, Toast.LENGTH_LONG);
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onError(int errorCode, String err) {
    activity.handleErrorCode(errorCode, err);
  }

}
