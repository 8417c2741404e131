/*
 * Reply handler for a card details save. On failure the cache is not cleared and no toast is
 * shown; the reply goes straight to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.widget.Toast;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

/**
 * Runs after card info is saved. Clears the credit cache, confirms with a long toast, then calls
 * buildOptionList.
 */
class ModifyInfoCallback implements DataCallback
{
    final CreditDetailsActivity activity;
    
    ModifyInfoCallback(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        UserCacheDataSource.clearCreditCache();
        ToastUtil.showToast(activity,
                       R.string.credit_repay_success_modify_info,
                       Toast.LENGTH_LONG);
        // buildOptionList runs last, after the cache is cleared and the toast is queued, so the
        // options are redrawn only once the save is confirmed.
        activity.buildOptionList();
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.handleErrorCode(errorCode, msg);
    }
}
