/*
 * Links the trade-password dialog to a success screen: the title comes from a string resource and
 * the message text is whatever the dialog passes in, and the screen is started from
 * BonusDetailsActivity, reached through the wrapped BonusInfoCallback.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * When the dialog reports through onConfirmed, this opens the success screen with the bonus title and
 * errmsg.
 */
class BonusSuccessCallback implements TradePasswordDialog.ErrorCallback {
    final BonusInfoCallback callback;

    BonusSuccessCallback(BonusInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirmed(String errmsg) {
        Intent intent = new Intent(this.callback.activity, UserOperationSucceedActivity.class);
        intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, this.callback.activity.getString(R.string.bonus_txt_title));
        intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, errmsg);

        // Request code 4 routes the success screen's result back to the bonus details activity's
        // onActivityResult.
        this.callback.activity.startActivityForResult(intent, 4);
    }
}
