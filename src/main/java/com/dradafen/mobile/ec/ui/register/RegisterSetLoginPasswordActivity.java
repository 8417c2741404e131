/*
 * Final step that sets the login password, used both for new registration and for password reset.
 * initData reads the serial number and mode from the intent, then wires up the button, the text
 * watcher, the visibility checkbox and the clear button. submitPassword validates and encrypts the
 * password, then posts it with the serial number to one of two endpoints chosen by mode. The reset
 * reply goes to SetPasswordCallback and the register reply to RegisterLoginCallback.
 */
package com.dradafen.mobile.ec.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/** 立即注册--->设置登录密码 */
public class RegisterSetLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

  Button sureButton;
  Button clearButton;
  EditText passwordEdit;
  private CheckBox passwordCheckBox;
  private String serialNo;
  private int type; // TYPE_REGISTER ---- 立即注册/TYPE_RESET_PASSWORD --- 重置密码
  /**
   * These are the mode values for PARAM_TYPE_TARGET. REGISTER is 0, so a missing extra also
   * selects registration.
   */
  public static int TYPE_REGISTER = 0;
  public static int TYPE_RESET_PASSWORD = 1;
  public static String PARAM_TYPE_TARGET = "param_type_target";

  @Override
  public void initViews() {
    setContentView(R.layout.register_step3);
    sureButton = (Button) findViewById(R.id.register_step3_sure_btn);
    passwordCheckBox = (CheckBox) findViewById(R.id.register_step3_password_cb);
    passwordEdit = (EditText) findViewById(R.id.register_step3_password);
    clearButton = (Button) findViewById(R.id.register_step3_clear);

  }

  /**
   * 发送请求
   */
  private void submitPassword() {
    String password = this.passwordEdit.getText().toString().trim();

    // The password is trimmed before validation, so leading and trailing spaces never become part
    // of it.
    if (!RegexValidator.isValidPassword(password)) {
      ToastUtil.showToast(this, R.string.prompt_invalid_login_pwd, Toast.LENGTH_LONG);
    } else {
      try {
        Map<String, Object> map = new HashMap<String, Object>();
        // 密码 --- password
        // 经过第一次验证后随机返回的唯一标示符 --- serialNo
        map.put("password", ToastUtil.encryptDesede(password));
        map.put("serialNo", serialNo);
        if (type == TYPE_RESET_PASSWORD) {
          ApiClient.httpPost(this, "services/account/reset_password_pwd", map, true,
              new SetPasswordCallback(this));
        } else {
          ApiClient.httpPost(this, "services/account/register_loginpwd", map, true,
              new RegisterLoginCallback(this));
        }
      } catch (Exception e) {
        // An exception from encryption lands here before any post, so nothing is sent and the user
        // sees no message.
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    switch (v.getId()) {
    case R.id.register_step3_sure_btn:
      submitPassword();
      break;
    }
  }

  @Override
  public void initData() throws ApiException {
    // Without extras, serialNo stays null and type stays 0, which is registration mode.
    if (getIntent().getExtras() != null) {
      Bundle bundle = this.getIntent().getExtras();
      serialNo = bundle.getString("param_serialno");
      type = bundle.getInt(PARAM_TYPE_TARGET);
    }

    sureButton.setOnClickListener(this);
    passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    passwordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    clearButton.setOnClickListener(new ClearPasswordListener(this));
    setTitleRes(R.string.register_step3_txt_title);
  }

}
