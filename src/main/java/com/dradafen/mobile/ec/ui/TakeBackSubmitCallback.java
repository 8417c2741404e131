/*
 * Handles the take-back submission. The response's "serialNo" and "info" fill a
 * TradePasswordDialog, and the dialog's confirmation goes to TakeBackSuccessDialogListener.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class TakeBackSubmitCallback implements DataCallback {

	final TakeBackActivity activity;

	TakeBackSubmitCallback(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// 处理返回数据
		String info = json.getString("info");

		TradePasswordDialog dialog = new TradePasswordDialog(activity, json
				.getString("serialNo"), info,
				new TakeBackSuccessDialogListener(this));
		dialog.show();
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		// Status 8004 shows retMsg in an alert whose OK listener does nothing, which leaves the
		// form as it was. Other codes go to handleErrorCode.
		if (8004 == statusCode) {
			// 错误提示弹出层
			new AlertDialog2.AlertDialogBuilder(activity)
					.setMessage(retMsg)
					.setPositiveButton(
							activity.getString(R.string.public_btn_sure),
							new TakeBackErrorDialogListener(this)).create()
					.show();
		} else {
			activity.handleErrorCode(statusCode, retMsg);
		}
	}

}
