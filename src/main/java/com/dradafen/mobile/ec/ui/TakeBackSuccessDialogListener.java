/*
 * Runs when the trade password dialog confirms the take-back. The current takeType is saved as the
 * default take-back type. UserOperationSucceedActivity then opens with the success title and the
 * dialog's message as its content. It is started for a result with request code 4, the same code
 * the Saiwei recharge confirmation uses.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class TakeBackSuccessDialogListener implements TradePasswordDialog.ErrorCallback {

	final TakeBackSubmitCallback owner;

	TakeBackSuccessDialogListener(TakeBackSubmitCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirmed(String retMsg) {
		// 成功去到操作成功页面
		PreferencesHelper.savePreference(owner.activity,
				"preferences_default_type_takeback", owner.activity.takeType);
		Intent intent = new Intent(owner.activity,
				UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, owner.activity.getString(R.string.takeback_txt_succeed_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
				retMsg);
		owner.activity
		.startActivityForResult(intent, 4);
	}

}
