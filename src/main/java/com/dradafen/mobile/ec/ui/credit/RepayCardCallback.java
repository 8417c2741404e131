/*
 * Chooses which card the repay screen shows. The reply's "card" list is searched for the card
 * number given at construction. A match replaces the activity's creditInfo and sets its flag. With
 * no match, or on error, the creditInfo passed in is used instead. Every path ends in
 * fillCreditInfo with the stored account and login data.
 */
package com.dradafen.mobile.ec.ui.credit;

import java.util.List;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONArray;
import org.json.JSONObject;

class RepayCardCallback implements DataCallback
{
    /**
     * These fields are held from the request so both reply paths can fall back to the given card
     * and fill the screen.
     */
    final CreditRepayActivity activity;
    final String cardNumber;
    final CreditInfo creditInfo;
    final AccountInfo accountInfo;
    final UserLoginResult result;
    final double amount;
    
    RepayCardCallback(CreditRepayActivity creditRepayActivity, String cardNumber,
                            CreditInfo creditInfo, AccountInfo accountInfo,
                            UserLoginResult loginResult, double amount)
    {
        this.activity = creditRepayActivity;
        this.cardNumber = cardNumber;
        this.creditInfo = creditInfo;
        this.accountInfo = accountInfo;
        this.result = loginResult;
        this.amount = amount;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        JSONArray cardArray = jsonObj.getJSONArray("card");
        List<CreditInfo> credits = JsonMapper.fromJsonArray(cardArray,
                                                            CreditInfo.class);
        // The loop does not break, so if card numbers repeat, the last matching entry is the one
        // kept.
        for (CreditInfo info : credits)
        {
            if(info.getCardNbr().equals(cardNumber))
            {
                activity.creditInfo = info;
                activity.flag = true;
            }
        }
        // flag is only set true here. Without a match the given info is shown and the info
        // area disabled.
        if(!activity.flag)
        {
            activity.creditInfo = creditInfo;
            activity.infoLayout.setEnabled(false);
        }
        activity.fillCreditInfo(activity.flag, accountInfo,
                       result, amount);
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.creditInfo = creditInfo;
        // On error the flag is false and the limit is 0.0, and the screen is filled before the
        // error is reported.
        activity.fillCreditInfo(false, accountInfo, result, 0.0);
        activity.handleErrorCode(errorCode, msg);
    }
    
}
