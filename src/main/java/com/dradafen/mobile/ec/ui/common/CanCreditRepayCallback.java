/*
 * Handles the account-info response for the success screen: when the parsed canCreditRepay value
 * is exactly "0" it shows the auto-repay button and wires it to SecurityOptionClickListener, and
 * errors go to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import android.view.View;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class CanCreditRepayCallback implements DataCallback {
    final UserOperationSucceedActivity activity;

    CanCreditRepayCallback(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject arg1) throws Exception {
        // Since equals is called on the literal, a null getter result just means no match, and any
        // value other than "0" leaves the button as it was.
        if (("0").equals(((AccountInfo) JsonMapper.fromJsonObject(arg1, AccountInfo.class)).getCanCreditRepay())) {
            this.activity.autoRepayButton.setVisibility(View.VISIBLE);
            this.activity.autoRepayButton.setOnClickListener(new SecurityOptionClickListener(this));
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.handleErrorCode(errorCode,message);
    }
}
