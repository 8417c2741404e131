/*
 * Runs when the add-card request succeeds. It clears the cached credit data, then opens the
 * success screen with the add-succeeded title and body text. Errors go to the activity's shared
 * handler.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;

import org.json.JSONObject;

class CreditAddCallback implements DataCallback
{
    final CreditAddStepTwoActivity activity;
    
    CreditAddCallback(CreditAddStepTwoActivity creditAddStepTwoActivity)
    {
        this.activity = creditAddStepTwoActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        UserCacheDataSource.clearCreditCache();
        Intent intent = new Intent(activity, UserOperationSucceedActivity.class);
        intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, 
                        activity.getString(R.string.credit_add_succeed_title));
        intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
                        activity.getString(R.string.credit_add_succeed_content));
        // The screen is started for a result with request code 4, so the activity's
        // onActivityResult gets that code back when the success screen closes.
        activity.startActivityForResult(intent, 4);
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.handleErrorCode(errorCode, msg);
    }
}
