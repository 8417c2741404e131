/*
 * Dialog button handler that does nothing itself; TradeNotificationCallback uses it for its
 * positive button.
 */
package com.dradafen.mobile.ec.ui.more;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  final TradeNotificationCallback parent;

  NoOpDialogClickListener(TradeNotificationCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // do nothing
  }
}
