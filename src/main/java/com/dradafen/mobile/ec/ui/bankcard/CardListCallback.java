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
		// The "card" array replaces credits. If the key is missing, getJSONArray throws and the
		// exception leaves onSuccess.
		activity.credits = JsonMapper.fromJsonArray(jResult.getJSONArray("card"), CreditInfo.class);
		activity.adapter = new CreditCardAdapter(activity, activity.credits, activity.userInfo.getInvnm());
		activity.creditList.setAdapter(activity.adapter);
		// The click listener reads activity.credits at click time, so item positions match the
		// list set just above.
		activity.creditList.setOnItemClickListener(new CardItemClickListener(this));
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.handleErrorCode(errCode, errMsg);
	}

}
