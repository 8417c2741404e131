/*
 * Redemption screen for a held product. loadData reads the holding from the "com.htf.mobile"
 * extra, shows its name and available amount, and wires the apply button. submitRedeem posts the
 * amount with the holding's fund id and dates. showConfirmDialog opens a trade password dialog,
 * and showRedeemSuccess opens a success screen whose return closes this one.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.TopFinancialOwnInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import java.util.HashMap;
import java.util.Map;

public class TopFinancialRedeemActivity extends BaseActivity {

	EditText amountInput;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_top_financial_redeem);
		amountInput = (EditText) findViewById(R.id.amount);
		FormatUtils.addThousandsWatcher(amountInput);
	}
	
	TopFinancialOwnInfo ownInfo;
	
	@Override
	public void loadData() throws ApiException {
		// The extra must hold a TopFinancialOwnInfo, and submitRedeem reads ownInfo later, so this
		// has to run before any redeem is submitted.
		ownInfo = (TopFinancialOwnInfo) getIntent().getSerializableExtra("com.htf.mobile");
		((TextView) findViewById(R.id.title)).setText(ownInfo.getDataInfo().getFundNm());
		((TextView) findViewById(R.id.available_amount)).setText(ownInfo.getDataInfo().getAvailable());
		findViewById(R.id.apply).setOnClickListener(new RedeemClickListener(this));
		setTitleRes(R.string.top_financial_redeem_title);
	}
	
	/**
	 * The amount goes out as "subQuty", and appEndDate is taken from the holding's expire date;
	 * the response goes to a RedeemCallback bound to this activity.
	 */
	void submitRedeem(double amount) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("subQuty", amount);
		params.put("fundId", ownInfo.getDataInfo().getFundId());
		params.put("appDate", ownInfo.getDataInfo().getAppDate());
		params.put("appEndDate", ownInfo.getDataInfo().getExpireDate());
		ApiClient.httpPost(this, "services/top_financial/top_financial_redeem", params, true, new RedeemCallback(this));
	}
	
	/**
	 * The dialog receives the serial number and info text, plus a RedeemPasswordListener bound to
	 * this activity.
	 */
	void showConfirmDialog(String info, String serialNo) {
		new TradePasswordDialog(this, serialNo, info, new RedeemPasswordListener(this)).show();
	}
	
	final void showRedeemSuccess(String message) {
		Intent intent = new Intent(this, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.top_financial_redeem_success_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, message);
		startActivityForResult(intent, 4);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 is the success screen from showRedeemSuccess; whatever result code comes
		// back, this screen reports RESULT_OK and finishes.
		if(requestCode == 4) {
			setResult(RESULT_OK);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
