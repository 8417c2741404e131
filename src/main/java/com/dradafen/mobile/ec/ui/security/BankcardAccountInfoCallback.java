/*
 * Maps the server's account data to an AccountInfo, sets the activity's bank-card and credit-pay
 * switch flags from it and redraws the toggles; errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.security;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class BankcardAccountInfoCallback implements DataCallback {

	final BankcardSecurityOptionActivity activity;

	BankcardAccountInfoCallback(BankcardSecurityOptionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		AccountInfo accountInfo = (AccountInfo) JsonMapper.fromJsonObject(data, AccountInfo.class);
		// Only the exact string "1" counts as on, and both flags are set before the views redraw.
		activity.tradeBankCardOn = (accountInfo.getCanTranBnk().equals("1")?true:false);
		activity.creditPayOn = (accountInfo.getCanCreditRepay().equals("1")?true:false);
		activity.updateToggleViews();

	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
