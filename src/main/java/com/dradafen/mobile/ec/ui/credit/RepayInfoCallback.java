/*
 * Handles the credit limit reply on the repay screen and picks where the card comes from. When the
 * screen was opened from an external link, the card is loaded from the URL in the intent.
 * Otherwise the card serialized in the intent extras is used. Both paths pass on the reply's
 * "limitAmt".
 */
package com.dradafen.mobile.ec.ui.credit;

import android.net.Uri;
import android.os.Bundle;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class RepayInfoCallback implements DataCallback
{
    final CreditRepayActivity activity;
    final AccountInfo info;
    final UserLoginResult result;
    
    RepayInfoCallback(CreditRepayActivity creditRepayActivity, AccountInfo accountInfo,
                            UserLoginResult loginResult)
    {
        this.activity = creditRepayActivity;
        this.info = accountInfo;
        this.result = loginResult;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        // With no external flag and no extras, neither branch runs and the reply is dropped.
        if(activity.getIntent().getBooleanExtra("param_is_from_external",
                                       false))
        {
            Uri uri = Uri.parse(activity.getIntent().getStringExtra("param_external_url"));
            activity.loadCreditFromUri(info, result, jsonObj.getDouble("limitAmt"), uri);
        }
        else if(activity.getIntent().getExtras() != null)
        {
            Bundle bundle = activity.getIntent().getExtras();
            // getSerializable returns null when the key is absent, and that null is stored as
            // creditInfo.
            activity.creditInfo = (CreditInfo)bundle.getSerializable("com.htf.mobile");
            activity.fillCreditInfo(true, info, result,
                           jsonObj.getDouble("limitAmt"));
        }
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.handleErrorCode(errorCode, msg);
    }
}
