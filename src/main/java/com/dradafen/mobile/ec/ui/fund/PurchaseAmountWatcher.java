/*
 * Validates the purchase amount on every text change: below the threshold the submit button is
 * disabled and the fee layout hidden; otherwise the button is enabled and, for funds whose filter
 * type is not "1", a fee lookup is requested.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.ui.R;

/**
 * 购买/定投 金额文本监听器
 * <p/>
 * 1. 确定按钮状态
 * <p/>
 * 2. 根据基金类型确定是否请求费用接口
 * 
 */
class PurchaseAmountWatcher implements TextWatcher {
	final FundPurchaseActivity activity;

	PurchaseAmountWatcher(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		// Empty text, unparsable text (returned as -1) and amounts under 1000 all disable; for
		// example "1,000" becomes 1000 and passes, while "999.5" fails.
		if (!(cs.toString().trim().length() > 0 && parseAmount(cs) >= 1000)) {
			activity.submitButton.setEnabled(false);
			// 隐藏费用布局
			activity.findViewById(R.id.fund_purchase_fee_layout).setVisibility(
					View.GONE);
			return;
		}
		activity.submitButton.setEnabled(true);

		// 基金类型不为"1"时，请求接口查询费率
		if (activity.purchaseInfo instanceof FundDetailInfo
				&& !"1".equals(((FundDetailInfo) activity.purchaseInfo)
						.getFilterFundTp())) {
			// This runs on each qualifying change, so typing from 1000 on to 10000 sends two
			// requests.
			activity.requestFundFee();
		}
	}

	/**
	 * Commas are stripped first so grouped input such as "12,500" parses as 12500.
	 */
	private static double parseAmount(CharSequence cs) {
		try {
			return Double.parseDouble(cs.toString().trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
