/*
 * Handles the version check during loading by mapping the JSON to a Version and saving its pending
 * work. It sets the notification manager's check status to 3, then passes the version to
 * handleVersion. On error the code is reported, and networkChecked is set and enterNextPage called
 * so loading still moves on.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.bean.Version;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import org.json.JSONObject;

class LoadingVersionCallback implements DataCallback {

	final LoadingActivity activity;

	LoadingVersionCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(JSONObject json) throws Exception {
		// 处理版本检查数据
		Version version = (Version) JsonMapper.fromJsonObject(json, Version.class);
		PreferencesHelper.savePendingWork(activity, version.getPendingWork(), false);
		NotificationInfoManager.getInstance().setCheckStatus(3);
		activity.handleVersion(version);
		// A missing or non-numeric app list version makes parsing throw, which is caught, so no
		// preference is saved.
		try {
			double appListVersion = Double.parseDouble(version.getAppListVersion());
			PreferencesHelper.savePreference(activity,
					"preferences_current_app_list_version",
					Double.valueOf(appListVersion));
		} catch (Exception e) {
		}
	}

	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
		activity.networkChecked = true;
		activity.enterNextPage();
	}

}
