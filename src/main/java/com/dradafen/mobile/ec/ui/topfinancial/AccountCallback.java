/*
 * Parses the account query into AccountInfo and writes its balance into the repayment page's
 * remaining-amount label. The balance is grouped with commas and wrapped in the yuan unit string.
 * Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.widget.TextView;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import org.json.JSONObject;

/**
 * Api回调-查询账户信息：显示客户可用资金（现金宝余额）
 */
class AccountCallback implements DataCallback {

	final TopFinancialPledgeRepayment repayment;

	AccountCallback(TopFinancialPledgeRepayment repayment) {
		this.repayment = repayment;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// The page's layout must contain R.id.label_xjb_amount_left, because the found view is
		// cast to TextView without a check.
		AccountInfo info = (AccountInfo) JsonMapper.fromJsonObject(json, AccountInfo.class);
		((TextView) repayment.findViewById(R.id.label_xjb_amount_left)).setText(repayment.getString(
				R.string.unit_money_yuan, FormatUtils.formatGroupedMoney(info.getBalance())));
	}

	@Override
	public void onError(int code, String msg) {
		repayment.handleErrorCode(code, msg);
	}
}
