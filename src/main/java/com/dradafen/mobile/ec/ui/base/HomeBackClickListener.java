/*
 * Same behaviour as the action bar's title back handler: records the tap with the click-trace
 * hook, then runs onBackPressed on the activity passed in.
 */
package com.dradafen.mobile.ec.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HomeBackClickListener implements View.OnClickListener {
  final BaseActivity activity;

  HomeBackClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    activity.onBackPressed();
  }
}
