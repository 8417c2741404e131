/*
 * Handles the account lookup reply on the card details screen and decides whether repayment may
 * start. The reply is mapped to an AccountInfo. A can-repay value of "0" shows a dialog whose
 * buttons are GoSecurityOptionListener and DialogDismissListener, both built with this callback.
 * Any other value, including null, opens the repay screen with the activity's creditInfo. Errors
 * go to the activity's shared handler.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class AccountCheckCallback2 implements DataCallback
{
    final CreditDetailsActivity activity;
    
    AccountCheckCallback2(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        AccountInfo accountInfo = JsonMapper.fromJsonObject(jsonObj,
                                                            AccountInfo.class);
        // The literal comes first, so a null can-repay field takes the repay branch instead of
        // throwing.
        if("0".equals(
            accountInfo.getCanCreditRepay()))
        {
            new AlertDialog2.AlertDialogBuilder(
                activity).setMessage(R.string.home_dialog_msg).setNegativeButton(R.string.home_dialog_btn_negative,
                                                        new GoSecurityOptionListener(this)).setPositiveButton(
                R.string.public_btn_withhold, new DialogDismissListener(this)).create().show();
        }
        else 
        {
            //还款
            activity.startActivity(new Intent(
                activity,
                CreditRepayActivity.class).putExtra("com.htf.mobile",
                                                    activity.creditInfo));
        }
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.handleErrorCode(errorCode, msg);
    }
}
