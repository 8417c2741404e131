/*
 * Receives the server reply after the user picks a trade notification mode. On success it stores
 * the chosen index as OptionActivity's noticeMode, shows a toast for the new mode and rebuilds the
 * option list. Error code 3106 instead gets a dialog whose help button opens the account bind
 * page, and every other error goes to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.more;

import android.widget.Toast;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class TradeNotificationCallback implements DataCallback {
  final OptionActivity activity;
  final int index;

  TradeNotificationCallback(OptionActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onSuccess(JSONObject result) throws Exception {
    activity.noticeMode = index;
    // noticeMode is already set to index here, so index 0 gives the SMS text and any other index
    // gives the WX text.
    Toast
        .makeText(
            activity,
            activity.noticeMode == 0 ? activity
                .getString(R.string.option_trade_notification_sms_on) : activity
                .getString(R.string.option_trade_notification_wx_on), Toast.LENGTH_LONG).show();
    // buildOptionList runs only after noticeMode has been updated, matching the order in
    // OptionQueryCallback.
    activity.buildOptionList();
  }

  @Override
  public void onError(int errorCode, String err) {
    if (errorCode == 3106) {
      new AlertDialog2.AlertDialogBuilder(activity)
          .setMessage(err)
          .setNegativeButton(activity.getString(R.string.option_trade_notification_alert_help),
              new AccountBindDialogClickListener(this))
          .setPositiveButton(activity.getString(R.string.option_trade_notification_alert_ok),
              new NoOpDialogClickListener(this)).create().show();
    } else {
      activity.handleErrorCode(errorCode, err);
    }

  }

}
