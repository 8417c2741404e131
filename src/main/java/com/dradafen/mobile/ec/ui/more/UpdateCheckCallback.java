/*
 * Handles the version check reply by mapping the JSON to a Version. When it reports an update, an
 * AppUpdater dialog is shown with the download url, notes, force flag and version number;
 * otherwise a short toast says the app is current. Errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.more;

import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Version;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.util.AppUpdater;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

class UpdateCheckCallback implements DataCallback {

  final OptionActivity activity;

  UpdateCheckCallback(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject result) throws Exception {
    Version v = (Version) JsonMapper.fromJsonObject(result, Version.class);
    if (v.isUpdate()) {
      new AppUpdater(activity, v.getUrl(), v.getRemark(), v.getForce(), v.getVersion(),
          new UpdateDialogCallback(this)).showUpdateDialog();
    } else {
      // 已经是最新版本
      ToastUtil.showToast(activity, "已经是最新版本", Toast.LENGTH_SHORT);
    }
  }

  @Override
  public void onError(int errorCode, String err) {
    activity.handleErrorCode(errorCode, err);
  }
}
