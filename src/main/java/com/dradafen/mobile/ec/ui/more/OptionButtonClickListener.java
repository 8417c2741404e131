/*
 * Click handler that reports the click to NBSEventTrace and then asks OptionActivity to log out.
 */
package com.dradafen.mobile.ec.ui.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OptionButtonClickListener implements View.OnClickListener {

  final OptionActivity activity;

  OptionButtonClickListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    activity.logout();
  }
}
