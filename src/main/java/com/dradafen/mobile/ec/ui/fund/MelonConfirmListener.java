/*
 * Runs after the trade-password dialog for the dividend setting confirms, opening
 * UserOperationSucceedActivity with the fund_details_txt_melon string as its title and the
 * returned info string as its content.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class MelonConfirmListener implements TradePasswordDialog.ErrorCallback {

    final MelonDetailsCallback owner;

    MelonConfirmListener(MelonDetailsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed(String infoStr) {
        // 设置成功，跳转至成功页面
        // 设置⽤户操作成功的页⾯标题
        Intent successIntent = new Intent(owner.activity, UserOperationSucceedActivity.class);
        successIntent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
                owner.activity.getString(R.string.fund_details_txt_melon));
        successIntent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, infoStr);
        // Started for a result with request code 4, which is how the activity tells this launch
        // apart when the result comes back.
        owner.activity.startActivityForResult(successIntent, 4);
    }
}
