/*
 * Listens for a local broadcast and starts automatic re-login on the owning activity only when its
 * int extra param_message_code equals 1; a missing extra reads as -1 and is ignored.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloginReceiver extends BroadcastReceiver {
  final BaseActivity activity;

  ReloginReceiver(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getIntExtra("param_message_code", -1) == 1) {
      activity.autoLogin();
    }
  }
}
