/*
 * Back control for the customised action bar: each tap is first passed to the click-trace hook and
 * then handled as a system back press on the owning activity.
 */
package com.dradafen.mobile.ec.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActionBarLeftClickListener implements View.OnClickListener {
  final BaseActivity activity;

  ActionBarLeftClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    activity.onBackPressed();
  }
}
