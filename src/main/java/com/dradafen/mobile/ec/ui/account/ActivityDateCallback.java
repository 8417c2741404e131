/*
 * Saves the server's activity date. A successful response's activityDate string is stored in
 * preferences under activityupdate, with the activity as context; errors go to the activity's
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.account;


import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import org.json.JSONObject;

/**
 * 保存活动更新日期。
 */
class ActivityDateCallback implements DataCallback {

    final ActActivity activity;

    ActivityDateCallback(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) throws Exception {
        // getString throws JSONException when activityDate is absent, and onSuccess lets it
        // propagate, so nothing is saved.
        String date = resp.getString("activityDate");
        PreferencesHelper.savePreference(activity, "activityupdate", date);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }
}
