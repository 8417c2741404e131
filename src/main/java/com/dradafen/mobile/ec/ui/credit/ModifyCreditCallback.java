/*
 * Runs after the alert setting is saved: it clears the cached credit data, shows a confirmation
 * toast and redraws the alert views from selectedDayIndex. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.widget.Toast;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

class ModifyCreditCallback implements DataCallback {
    final CreditRepaySuccessActivity activity;

    ModifyCreditCallback(CreditRepaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        UserCacheDataSource.clearCreditCache();
        ToastUtil.showToast(this.activity, this.activity.getString(R.string.credit_repay_success_modify_info), Toast.LENGTH_LONG);
        // syncAlertViews also reattaches the toggle listener that NotifyToggleListener removed.
        this.activity.syncAlertViews();
    }

    @Override
    public void onError(int errorCode, String message) {
        this.activity.handleErrorCode(errorCode, message);
    }
}
