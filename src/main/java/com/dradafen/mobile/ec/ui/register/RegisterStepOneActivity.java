/*
 * First registration step, where the user enters a phone number and can open the agreement.
 * initViews colours the agreement link and installs the phone input watcher and the click
 * handlers. Submitting checks the number and posts it to the register endpoint. Returned results
 * drive the next steps: an OK under request code 23 opens the password screen in register mode
 * under code 7, and an OK under 7 is passed back by finishing with OK.
 */
package com.dradafen.mobile.ec.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ClearableEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/** 立即注册--->输入手机号码 */
public class RegisterStepOneActivity extends BaseActivity implements View.OnClickListener {

  private Button sureButton;
  private ClearableEditText phoneEdit;
  private TextView protocolTextView;

  @Override
  public void initViews() {
    setContentView(R.layout.register_step1);
    sureButton = (Button) findViewById(R.id.register_step1_sure_btn);
    phoneEdit = (ClearableEditText) findViewById(R.id.register_step1_phone);
    protocolTextView = (TextView) findViewById(R.id.register_step1_protocol_tv);
    String protocolStr = this.getString(R.string.register_step1_txt_protocol);

    SpannableStringBuilder style = new SpannableStringBuilder(protocolStr);
    // Colours the last 11 characters of the agreement text. For example, a 30 character string
    // gets the span over indices 19 to 30. The text must be at least 11 characters long, or the
    // negative start makes setSpan throw.
    style.setSpan(
        new ForegroundColorSpan(Color.parseColor(this.getString(R.string.global_orange))),
        protocolStr.length() - 11,
        protocolStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    protocolTextView.setText(style);
    // 添加文本输入框的监听器
    FormatUtils.addPhoneInputWatcher(phoneEdit, sureButton, this);
    sureButton.setOnClickListener(this);
    protocolTextView.setOnClickListener(this);
    setTitleRes(R.string.register_step1_txt_title);

  }

  /**
   * 发送请求
   */
  private void submitPhoneNumber() {
    // All spaces are removed, so "138 0000 0000" becomes "13800000000" before the format check.
    String phone = this.phoneEdit.getText().toString().trim().replaceAll(" ", "");

    if (!RegexValidator.isPhoneNumber(phone)) {
      ToastUtil.showToast(this, R.string.prompt_invalid_phonenumber, Toast.LENGTH_LONG);
    } else {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("mobileNo", phone);
      ApiClient.httpPost(this, "services/account/register", map, true, new RegisterStepOneCallback(
          this, phone));
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches that reach the activity itself, meaning no view consumed them, close the soft
    // keyboard.
    ToastUtil.closeKeyboard(this);
    return super.onTouchEvent(event);
  }

  @Override
  public void initData() throws ApiException {

  }

  @Override
  public void onClick(View v) {
	  NBSEventTrace.onClickEvent(v);
    switch (v.getId()) {
    case R.id.register_step1_sure_btn:
      submitPhoneNumber();
      break;
    case R.id.register_step1_protocol_tv:
      Intent intent = new Intent(this, WebViewActivity.class);
      intent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.onlineAgreementUrl);
      intent.putExtra(WebViewActivity.EXTRA_TITLE,
          getString(R.string.register_step1_txt_protocol_title));
      startActivity(intent);
      break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
      Intent registerIntent = new Intent(this, RegisterSetLoginPasswordActivity.class);
      // The returned data must carry extras with param_serialno, and that serial number is
      // forwarded to the password screen.
      registerIntent.putExtra("param_serialno", data.getExtras().getString("param_serialno"));
      // 立即注册
      registerIntent.putExtra(RegisterSetLoginPasswordActivity.PARAM_TYPE_TARGET,
          RegisterSetLoginPasswordActivity.TYPE_REGISTER);
      // Code 7 lets the next branch recognise the password screen's result.
      startActivityForResult(registerIntent, 7);
    } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
      // An OK under code 8 finishes without setting a result, unlike code 7.
      finish();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

}
