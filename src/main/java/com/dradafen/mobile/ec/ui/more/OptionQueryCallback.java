package com.dradafen.mobile.ec.ui.more;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class OptionQueryCallback implements DataCallback {
  final OptionActivity activity;

  OptionQueryCallback(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject result) throws Exception {
    // Replaces the -1 that keeps the notification row inactive. getInt throws if "result" is
    // missing, and then the buildOptionList call below is skipped.
    activity.noticeMode = result.getInt("result");
    activity.buildOptionList();
  }

  @Override
  public void onError(int errorCode, String err) {
    activity.handleErrorCode(errorCode, err);
  }

}
