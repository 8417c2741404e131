/*
 * Page shown after the login password is set. The back button is hidden and the back key is
 * swallowed, so the page cannot be left by going back. Its two buttons lead either to inviting a
 * friend or to a dialog offering to set the trade password or a graphic password. onActivityResult
 * turns each OK result into the next screen and finishes this page.
 */
package com.dradafen.mobile.ec.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.InviterActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.CardMgrActivity;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/** 设置登录密码成功的页面 */
public class RegisterSucceedActivity extends BaseActivity implements View.OnClickListener {

  private Button successButton;
  private Button inviteButton;

  @Override
  public void initViews() {
    setContentView(R.layout.register_succeed);
    successButton = (Button) findViewById(R.id.register_succeed_bt);
    inviteButton = (Button) findViewById(R.id.register_succeed_invite_bt);
    successButton.setOnClickListener(this);
    inviteButton.setOnClickListener(this);
    setTitleRes(R.string.register_succeed_title);
    // The back button is hidden here and the back key is swallowed in onKeyDown, so neither
    // returns to the previous screen.
    hideLeftButton();
  }

  @Override
  public void initData() throws ApiException {

  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);

    switch (v.getId()) {
    case R.id.register_succeed_invite_bt:
      startActivityForResult(new Intent(this, InviterActivity.class), 5);
      break;
    case R.id.register_succeed_bt:
      // The positive button goes to SetTradePwdDialogListener and the negative one to
      // SetGraphicPwdDialogListener, and both receive this activity.
      new AlertDialog2.AlertDialogBuilder(this)
          .setMessage(R.string.register_succeed_dialog_message)
          .setPositiveButton(R.string.bank_add_txt_title, new SetTradePwdDialogListener(this))
          .setNegativeButton(R.string.register_succeed_dialog_btn_Negative,
              new SetGraphicPwdDialogListener(this)).create().show();
      break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {

      // Returning true consumes the back key, so the default finish never runs.
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Non-OK results skip the switch but still reach the super call below.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
      case 9:
        if (data != null && data.getExtras() != null) {
          int operation = data.getExtras().getInt(SetGraphicPasswordActivity.targetTypeParam);
          // An operation of 0 saves the current time under record_background_time and opens
          // MainActivity. Any other value opens the trade password screen under code 6. Nothing
          // happens when data or its extras are null.
          if (operation == 0) {
            // 设置手势密码成功
            PreferencesHelper.savePreference(this, "record_background_time",
                Long.valueOf(System.currentTimeMillis()));
            startActivity(new Intent(this, MainActivity.class));
            finish();
          } else {
            // 设置交易密码
            startActivityForResult(new Intent(this, SetTradePasswordActivity.class), 6);
          }
        }
        break;

      // After the trade password is set, the card manager opens flagged as coming from
      // registration.
      case 6:
        // 交易密码
        startActivity(new Intent(this, CardMgrActivity.class).putExtra("param_is_from_register",
            true));
        finish();
        break;

      // An OK from the inviter screen, which the invite button opens, shows a success page with
      // the inviter title and content.
      case 5:
        // 邀请好友
        Intent intent =
            new Intent(this, UserOperationSucceedActivity.class).putExtra(
                UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.inviter_succeed_txt_title))
                .putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
                    getString(R.string.inviter_succeed_txt_content));
        startActivity(intent);
        finish();
        break;
      }

    }
    // super runs for every result, whether handled or not.
    super.onActivityResult(requestCode, resultCode, data);
  }

}
