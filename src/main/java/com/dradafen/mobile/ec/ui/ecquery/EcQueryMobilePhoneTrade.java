/*
 * Detail screen for one mobile recharge trade. initViews binds seven text views and sets the
 * title, then initData fills them from the MobileRechargeInfo stored under "com.htf.mobile" and
 * from the "remark" extra, both put there by EcQueryHomeLoggedIn.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.widget.TextView;

import com.dradafen.mobile.ec.bean.MobileRechargeInfo;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

public class EcQueryMobilePhoneTrade extends BaseActivity {

	private TextView typeView, numberView, dateView, amountView, valueView, stateView, remarkView;
	
	@Override
	public void initViews() {
		setContentView(R.layout.ec_query_trade_mobilephone);
		typeView = (TextView) findViewById(R.id.ec_query_trade_mobilephone_type);
		numberView = (TextView) findViewById(R.id.ec_query_trade_mobilephone_number);
		dateView = (TextView) findViewById(R.id.ec_query_trade_mobilephone_date);
		amountView = (TextView) findViewById(R.id.ec_query_trade_mobilephone_amt);
		valueView = (TextView) findViewById(R.id.ec_query_trade_mobilephone_value);
		stateView = (TextView) findViewById(R.id.ec_query_trade_mobilephone_state);
		remarkView = (TextView) findViewById(R.id.ec_query_trade_mobilephone_remark);
		setTitleRes(R.string.ec_query_trade_account_txt_title);
	}

	@Override
	public void initData() throws ApiException {
		MobileRechargeInfo trade = (MobileRechargeInfo) getIntent().getSerializableExtra("com.htf.mobile");
		// The type label is looked up in FundDictionary.transactionCodes by apKind rather than
		// read from the record.
		typeView.setText(FundDictionary.transactionCodes.get(trade.getApKind()));
		numberView.setText(trade.getMobileNo());
		dateView.setText(trade.getTradeDate());
		// valueView shows subQuty and amountView shows subAmt; both are formatted with digit
		// grouping and have 元 appended.
		valueView.setText(FormatUtils.formatGroupedMoney(trade.getSubQuty())+ "元");
		amountView.setText(FormatUtils.formatGroupedMoney(trade.getSubAmt())+ "元");
		// ToastUtil turns the raw tradeSt code into status text.
		stateView.setText(ToastUtil.getOrderStatusText(trade.getTradeSt()));
		// The remark comes from the intent extras and not from the serialized record.
		remarkView.setText(getIntent().getExtras().getString("remark"));
	}

}
