/*
 * Fills the fee section from the fee reply: shows the layout PurchaseAmountWatcher hides, shows
 * the original rate struck through, and renders a line with the colored rate, the grouped fee and
 * the discount fee.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

/**
 * 基金购买费率查询成功回调
*/
class PurchaseFeeCallback implements DataCallback {
	final FundPurchaseActivity activity;
	
	PurchaseFeeCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws Exception {
    	//显示折扣/原价/折扣后
    	activity.findViewById(R.id.fund_purchase_fee_layout).setVisibility(View.VISIBLE);
    	((TextView) activity.findViewById(R.id.fund_purchase_fee_tv)).setText(jsonObject.getString("rate"));
    	((TextView) activity.findViewById(R.id.fund_purchase_fee_tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    	// setFlags above replaces all paint flags with strike-through plus anti-alias. Here uRate
    	// goes through colorText, fee through formatGroupedMoney and discountFee as it stands, and
    	// the formatted string is parsed as HTML; getDouble throws if fee is missing or not
    	// numeric.
    	String feeDesc = activity.getString(R.string.fund_purchase_txt_fee_desc,
    			ToastUtil.colorText(activity, jsonObject.getString("uRate"), R.string.global_orange),
    			FormatUtils.formatGroupedMoney(jsonObject.getDouble("fee")),
    			jsonObject.getString("discountFee"));
    	((TextView) activity.findViewById(R.id.fund_purchase_fee)).setText(Html.fromHtml(feeDesc));
	}
	
	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
