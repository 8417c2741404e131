/*
 * Invite-friend web page. loadData posts services/query_invite_friend_info and hands the reply to
 * InviteFriendCallback. showInviteInfo runs a ShowInviteInfoTask with no arguments.
 * onActivityResult handles a Tencent Weibo login return and an SMS send return.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.InviteFriendinfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.widget.ShareToolsBar;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.tencent.weibo.f.a_2;

public class InviteFriendActivity extends WebViewActivity {

  ShareToolsBar shareBar;

  @Override
  public void loadData() {
    ApiClient.httpPost(this, "services/query_invite_friend_info",
        null, false, new InviteFriendCallback(this));
  }

  void showInviteInfo(InviteFriendinfo object) {
    ShowInviteInfoTask task = new ShowInviteInfoTask(this, object);
    Void[] params = new Void[0];
    // When the task is an AsyncTask, it runs through NBSAsyncTaskInstrumentation; otherwise
    // task.execute is called directly.
    if (!(task instanceof AsyncTask)) {
      task.execute(params);
    } else {
      NBSAsyncTaskInstrumentation.execute(task, params);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    switch (requestCode) {
      case 18:
        // Result 2 under code 18 takes the token from the "oauth" extra, shows a login-success
        // toast and saves the token through PreferencesHelper. Any other result code for 18 does
        // nothing.
        if (resultCode == 2) {
          a_2 wbAccessToken = (a_2) data
              .getExtras().getSerializable("oauth");
          if (wbAccessToken.c() == 0) {
            Log.i("hck",
                data.getStringExtra("openid"));
          }
          Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
          PreferencesHelper.saveTencentToken(this,
              wbAccessToken);
        }
        break;

      // Code 19 shows the SMS-sent toast whatever the result code. Any other request code goes to
      // the base class.
      case 19:
        Toast.makeText(this, "短信发送成功", Toast.LENGTH_SHORT).show();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }

  }

}
