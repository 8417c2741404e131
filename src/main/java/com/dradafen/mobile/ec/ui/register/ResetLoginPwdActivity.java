/*
 * First screen of the forgotten password flow. The phone number is posted to the reset endpoint,
 * and ResetLoginPwdCallback handles the reply. When an OK arrives under code 23, its flag picks
 * the next screen. An OK from that screen under code 8 is passed back by finishing with OK.
 */
package com.dradafen.mobile.ec.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/** 忘记登录密码--->重设登录密码 */
public class ResetLoginPwdActivity extends BaseActivity implements View.OnClickListener {

  private Button sureButton;
  private EditText phoneEdit;
  public static String PARAM_LOGIN_FLAG = "params_login_flag";

  @Override
  public void initViews() {
    setContentView(R.layout.reset_login_pwd);
    sureButton = (Button) findViewById(R.id.reset_loginpwd_sure_btn);
    phoneEdit = (EditText) findViewById(R.id.reset_loginpwd_phoneNm);
    FormatUtils.addPhoneInputWatcher(phoneEdit, sureButton, this);
    sureButton.setOnClickListener(this);
    setTitleRes(R.string.reset_login_pwd_title);
  }

  /**
   * 发送请求
   */
  private void requestPasswordReset() {
    // 电话号码去除所有空格
    String phone = this.phoneEdit.getText().toString().trim().replaceAll(" ", "");
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("mobileNo", phone);
    ApiClient.httpPost(this, "services/account/reset_password", map, true,
        new ResetLoginPwdCallback(this, phone));
  }

  @Override
  public void onClick(View v) {
	  NBSEventTrace.onClickEvent(v);
    switch (v.getId()) {
    case R.id.reset_loginpwd_sure_btn:
      requestPasswordReset();
      break;
    }
  }

  @Override
  public void initData() throws ApiException {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    case 23:
      // data must be non-null here, because its extras are read without a check.
      if (resultCode == Activity.RESULT_OK) {
        // A flag of "T" goes straight to the password screen in reset mode; any other value, null
        // included, goes to FillInRealNameActivity. Both screens get the serial number from the
        // result and are started under code 8.
        String flag = data.getStringExtra(PARAM_LOGIN_FLAG);
        // This empty intent is replaced in both branches below.
        Intent intent = new Intent();
        if ("T".equals(flag)) {
          intent = new Intent(this, RegisterSetLoginPasswordActivity.class);
          intent.putExtra(RegisterSetLoginPasswordActivity.PARAM_TYPE_TARGET,
              RegisterSetLoginPasswordActivity.TYPE_RESET_PASSWORD);
        } else {
          intent = new Intent(this, FillInRealNameActivity.class);
        }
        intent.putExtra("param_serialno", data.getStringExtra("param_serialno"));
        startActivityForResult(intent, 8);
      }
      break;
    case 8:
      if (resultCode == Activity.RESULT_OK) {
        setResult(Activity.RESULT_OK);
        finish();
      }

      break;
    // Only codes other than 23 and 8 reach super, so a non-OK result for those two is dropped.
    default:
      super.onActivityResult(requestCode, resultCode, data);
      break;
    }
  }
}
