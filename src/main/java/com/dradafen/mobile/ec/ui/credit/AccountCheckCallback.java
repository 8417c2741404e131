/*
 * Handles the account lookup that CreditServiceActivity.loadAccountThenRepay starts for one card.
 * The response is mapped to AccountInfo, and its canCreditRepay flag decides between a dialog and
 * opening CreditRepayActivity. The dialog's two button listeners hold this callback and reach the
 * activity through its fields. Errors go to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.os.Bundle;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class AccountCheckCallback implements DataCallback {
    final CreditServiceActivity activity;
    final CreditInfo creditInfo;

    AccountCheckCallback(CreditServiceActivity activity, CreditInfo creditInfo) {
        this.activity = activity;
        this.creditInfo = creditInfo;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        AccountInfo accountInfo = (AccountInfo)JsonMapper.fromJsonObject(data, AccountInfo.class);
        // Only the exact string "0" shows the dialog. Any other value, null included, goes to the
        // repay screen, because equals on a literal is just false for null.
        if ("0".equals(accountInfo.getCanCreditRepay())) {
            (new AlertDialog2.AlertDialogBuilder(activity))
                    .setMessage(R.string.home_dialog_msg)
                    .setNegativeButton(R.string.home_dialog_btn_negative, new SecurityOptionDialogListener(this))
                    .setPositiveButton(R.string.public_btn_withhold, new WithholdDialogListener(this))
                    .create().show();
        } else { // 跳转到信用卡还款详情页面
            Intent intent = new Intent(this.activity, CreditRepayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.htf.mobile", this.creditInfo);
            intent.putExtras(bundle);
            // Request code 29 is the one CreditServiceActivity.onActivityResult checks: a
            // RESULT_OK return under 29 reloads the card list.
            activity.startActivityForResult(intent, 29);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        this.activity.handleErrorCode(errorCode, message);
    }
}
