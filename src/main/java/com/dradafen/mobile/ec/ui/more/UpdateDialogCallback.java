/*
 * Callback handed to AppUpdater; confirming the update runs no extra code here.
 */
package com.dradafen.mobile.ec.ui.more;

import com.dradafen.mobile.ec.util.AppUpdater;

class UpdateDialogCallback implements AppUpdater.UpdateCallback {
  final UpdateCheckCallback owner;

  UpdateDialogCallback(UpdateCheckCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {

  }
}
