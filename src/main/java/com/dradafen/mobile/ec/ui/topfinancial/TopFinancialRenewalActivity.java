/*
 * Renewal screen for a held product, built like the redemption screen but without an amount.
 * loadData reads the holding from the "com.htf.mobile" extra, shows its name, available amount and
 * next open date, and wires the apply button. submitRenewal posts the fund id and dates, and
 * showConfirmDialog and showRenewalSuccess lead to a success screen whose return closes this one.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.TopFinancialOwnInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import java.util.HashMap;
import java.util.Map;

public class TopFinancialRenewalActivity extends BaseActivity {

	private TopFinancialOwnInfo ownInfo;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_top_financial_renewal);
		setTitleRes(R.string.top_financial_redeem_title);
	}

	@Override
	public void loadData() throws ApiException {
		// The extra must be a TopFinancialOwnInfo; the apply button is wired only after ownInfo is
		// set, and submitRenewal reads it.
		ownInfo = (TopFinancialOwnInfo) getIntent().getSerializableExtra("com.htf.mobile");
		((TextView) findViewById(R.id.title)).setText(ownInfo.getDataInfo().getFundNm());
		((TextView) findViewById(R.id.available_amount)).setText(ownInfo.getDataInfo().getAvailable());
		((TextView) findViewById(R.id.date)).setText(ownInfo.getDataInfo().getNextOpenDate());
		findViewById(R.id.apply).setOnClickListener(new RenewalClickListener(this));
	}
	
	final void submitRenewal() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundId", ownInfo.getDataInfo().getFundId());
		// Unlike redemption, the date keys here carry a "d" prefix: dAppDate and dAppEndDate.
		params.put("dAppDate", ownInfo.getDataInfo().getAppDate());
		params.put("dAppEndDate", ownInfo.getDataInfo().getExpireDate());
		ApiClient.httpPost(this, "services/top_financial/renew", params, true, new RenewalCallback(this));
	}
	
	void showConfirmDialog(String info, String serialNo) {
		// The password dialog gets the serial number, the info text and a RenewalPasswordListener
		// bound to this activity.
		new TradePasswordDialog(this, serialNo, info, new RenewalPasswordListener(this)).show();
	}
	
	final void showRenewalSuccess(String message) {
		Intent intent = new Intent(this, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.top_financial_redeem_success_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, message);
		startActivityForResult(intent, 4);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 is the success screen from showRenewalSuccess; any result under it sets
		// RESULT_OK and finishes this screen.
		if(requestCode == 4) {
			setResult(RESULT_OK);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
