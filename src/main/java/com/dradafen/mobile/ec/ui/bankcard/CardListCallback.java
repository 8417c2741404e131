package com.dradafen.mobile.ec.ui.bankcard;

import com.dradafen.mobile.ec.adapter.CreditCardAdapter;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * 卡片列表查询，结果处理回调。
 */
class CardListCallback implements DataCallback {

	final CardMgrActivity activity;

	CardListCallback(CardMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jResult) throws Exception {
		// The "card" array replaces creditList. If the key is missing, getJSONArray throws and the
		// exception leaves onSuccess.
		activity.creditList = JsonMapper.fromJsonArray(jResult.getJSONArray("card"), CreditInfo.class);
		activity.creditAdapter = new CreditCardAdapter(activity, activity.creditList, activity.userInfo.getInvnm());
		activity.cardListView.setAdapter(activity.creditAdapter);
		// The click listener reads activity.creditList at click time, so item positions match the
		// list set just above.
		activity.cardListView.setOnItemClickListener(new CardItemClickListener(this));
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.handleErrorCode(errCode, errMsg);
	}

}
