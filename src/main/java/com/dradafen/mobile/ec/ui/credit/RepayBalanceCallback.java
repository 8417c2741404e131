/*
 * First step of loading the repay screen. The account reply supplies the balance, which is stored
 * as the activity's maxAmount and shown formatted. queryCreditLimit then continues with the same
 * login result and account. Errors stop the chain at the activity's handler.
 */
package com.dradafen.mobile.ec.ui.credit;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.FormatUtils;

import org.json.JSONObject;

class RepayBalanceCallback implements DataCallback
{
    final CreditRepayActivity activity;
    final UserLoginResult result;
    
    RepayBalanceCallback(CreditRepayActivity creditRepayActivity,
                                UserLoginResult loginResult)
    {
        this.activity = creditRepayActivity;
        this.result = loginResult;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        AccountInfo accountInfo = JsonMapper.fromJsonObject(jsonObj,
                                                            AccountInfo.class);
        // The balance is saved before the limit query starts, so later steps can read maxAmount.
        activity.maxAmount = accountInfo.getBalance();
        activity.balance.setText(FormatUtils.formatAmount(Double.valueOf(activity.maxAmount)));
        activity.queryCreditLimit(result, accountInfo);
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.handleErrorCode(errorCode, msg);
    }
}
