/*
 * Closes the card details screen after a successful request. The credit cache is cleared, and
 * RESULT_OK is set before finish so the caller receives it. Errors go to the activity's shared
 * handler instead, and the screen stays open.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.app.Activity;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;

import org.json.JSONObject;

class FinishResultCallback implements DataCallback
{
    final CreditDetailsActivity activity;
    
    FinishResultCallback(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        UserCacheDataSource.clearCreditCache();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.handleErrorCode(errorCode, msg);
    }
}
