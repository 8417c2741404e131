/*
 * Screen in the forgotten password flow where the user enters a name and an ID number. initData
 * reads the serial number passed in by the previous screen. A tap on the confirm button checks
 * both fields and posts them with that serial number for verification. On success,
 * RealNameVerifiedCallback opens the password screen under request code 8, and an OK from it is
 * passed back by finishing this screen with OK.
 */
package com.dradafen.mobile.ec.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记登录密码-->输入身份证号和姓名
 * 
 */
public class FillInRealNameActivity extends BaseActivity implements View.OnClickListener {

  private Button sureButton;
  private EditText invNmEdit;
  private EditText certNumEdit;
  private String serialNo; // 上个页面传过来的流水号

  @Override
  public void initViews() {
    setContentView(R.layout.fillin_realname);
    sureButton = (Button) findViewById(R.id.fillin_realname_sure_bt);
    invNmEdit = (EditText) findViewById(R.id.fillin_realname_invNm);
    certNumEdit = (EditText) findViewById(R.id.fillin_realname_certNum);
  }

  private void verifyRealName() {
    String invNm = invNmEdit.getText().toString().trim();
    String certNum = certNumEdit.getText().toString().trim();

    // Both fields are trimmed first, so input of only spaces counts as empty. The name is checked
    // before the ID number, and only the first empty field is reported.
    if (invNm.length() == 0) {
      ToastUtil.showToast(this, R.string.prompt_empty_invNm, Toast.LENGTH_LONG);
    } else if (certNum.length() == 0) {
      ToastUtil.showToast(this, R.string.prompt_empty_certNum, Toast.LENGTH_LONG);
    } else {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("invNm", invNm);
      map.put("certNum", certNum);
      map.put("serialNo", serialNo);
      ApiClient.httpPost(this, "services/account/reset_password_verify", map, true,
          new RealNameVerifiedCallback(this));
    }
  }

  @Override
  public void onClick(View v) {
	  NBSEventTrace.onClickEvent(v);
    switch (v.getId()) {
    case R.id.fillin_realname_sure_bt:
      verifyRealName();
      break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwarding OK lets the screen that opened this one close too once the password is set.
    if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void initData() throws ApiException {
    // 接收上个页面传过来的数据
    Bundle bundle = this.getIntent().getExtras();
    // The intent must carry extras here, because the bundle is used without a null check.
    serialNo = bundle.getString("param_serialno");

    ToastUtil.scheduleKeyboardToggle(this);
    sureButton.setOnClickListener(this);
    setTitleRes(R.string.fillin_realname_title);
  }

}
