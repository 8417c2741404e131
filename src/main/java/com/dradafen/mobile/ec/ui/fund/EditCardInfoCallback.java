/*
 * Does the same for FundMipEditActivity: it stores the "card" array into cards, then sets typeText
 * to the app name for cash source "V", or else to the bank group name plus the masked bank
 * account.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import org.json.JSONObject;

class EditCardInfoCallback implements DataCallback{

	/** 外部类的引用 */
	final FundMipEditActivity parent;
	
	EditCardInfoCallback(FundMipEditActivity activity){
		parent = activity;
	}
	
	@Override
	public void onSuccess(JSONObject data) throws Exception {
		parent.cards = JsonMapper.fromJsonArray(data.getJSONArray("card"),Card.class);
		// Comparing from the literal sends a null cash source to the bank branch instead of
		// throwing.
		if("V".equals(parent.mipInfo.getCashFrm())){
			parent.typeText.setText(parent.getString(R.string.app_name));
		}else {
			parent.typeText.setText(FormatUtils.findBankGroupName(parent.cards, parent.mipInfo.getBankAcco())+
					FormatUtils.maskAllButLastFour(parent.mipInfo.getBankAcco()));
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		parent.handleErrorCode(errorCode, message);
	}

}
