/*
 * Handles a button on the dialog that TradeNotificationCallback raises. It closes the dialog, then
 * uses the callback's activity to open a web page showing the account bind address under its
 * title.
 */
package com.dradafen.mobile.ec.ui.more;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;

class AccountBindDialogClickListener implements DialogInterface.OnClickListener {
  final TradeNotificationCallback parent;

  AccountBindDialogClickListener(TradeNotificationCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog is dismissed first so it does not stay over the web page.
    dialog.dismiss();
    Intent intent = new Intent(parent.activity, WebViewActivity.class);
    intent.putExtra(WebViewActivity.EXTRA_TITLE,
        parent.activity.getString(R.string.option_wx_service_accountbind));
    intent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.accountBindPageUrl);

    parent.activity.startActivity(intent);
  }
}
