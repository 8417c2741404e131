/*
 * Shows one existing recurring purchase plan and lets the user edit, pause or resume, or cancel
 * it. initData joins the contract numbers from the intent and queries query_fund_mip through
 * MipInfoCallback. showMipInfo fills the labels from fundMipInfo and holdOwnFundInfo and attaches
 * the click handlers, so it has to run after fundMipInfo is set. Each action posts the plan's
 * contract number to its own service and hands the reply to a dialog callback, and request code 4
 * returns the user to the main screen.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.FundMipInfo;
import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the plan loaded from the service; showMipInfo and every button action read from it.
 */
public class FundMipDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	// 修改、删除、暂停或恢复
	
	private Button changeBt, stopBt, actionBt;
	// fund详情
	private HoldOwnFundInfo holdOwnFundInfo;
	// 定投
	TextView payTypeTv;
	// fundMip信息
	FundMipInfo fundMipInfo;

	// 卡信息
	List<Card> cards = null;
	@Override
	public void initViews() {
		setContentView(R.layout.fund_mip_details);
		changeBt = (Button) findViewById(R.id.fund_fixedinvest_change);
		stopBt = (Button) findViewById(R.id.fund_fixedinvest_stop);
		actionBt = (Button) findViewById(R.id.fund_fixedinvest_btn);
		payTypeTv = (TextView) findViewById(R.id.fund_fixedinvest_paytype);
	}

	@Override
	public void initData() throws ApiException {
		@SuppressWarnings("unchecked")
		List<String> list = (ArrayList<String>) getIntent()
				.getSerializableExtra("com.htf.mobile");
		holdOwnFundInfo = (HoldOwnFundInfo) getIntent().getSerializableExtra(
				"com.htf.mobile.extension");

		Map<String, Object> params = new HashMap<String, Object>();
		// The list is joined with a trailing comma, so ["A1", "B2"] becomes "A1,B2,", and an empty
		// list sends "".
		String contractNo = "";
		for (String no : list) {
			contractNo += no + ",";
		}
		params.put("contractNo", contractNo);
		ApiClient.httpPost(this, "services/fund/query_fund_mip", params, false,
				new MipInfoCallback(FundMipDetailsActivity.this));

		setTitleRes(R.string.fund_fixedinvest_txt_title);

	}
	
	public void showMipInfo() {
		((TextView) findViewById(R.id.fund_fixedinvest_name)).setText(holdOwnFundInfo
				.getFundNm());
		((TextView) findViewById(R.id.fund_fixedinvest_id)).setText(holdOwnFundInfo
				.getFundId());
		((TextView) findViewById(R.id.fund_fixedinvest_chargetype))
				.setText(FundDictionary.feeTypes.get(fundMipInfo.getShareType()));
		// The card request runs asynchronously and its reply goes to CardInfoCallback; the labels
		// below do not wait for it.
		loadCards();

		String cycle = "";
		// The buy day is 1-based: for "MM" it indexes the days array, and for any other cycle it
		// indexes weekstrs. "MM" with day "5" shows days[4], and a day of 0 or less leaves the
		// suffix empty.
		if (Integer.parseInt(fundMipInfo.getMipbuyday()) > 0) {
			if (fundMipInfo.getMipcycle().equals("MM")) {
				cycle = getResources().getStringArray(R.array.days)[Integer
						.parseInt(fundMipInfo.getMipbuyday()) - 1];
			} else {
				cycle = getResources().getStringArray(R.array.weekstrs)[Integer
						.parseInt(fundMipInfo.getMipbuyday()) - 1];
			}
		}
		((TextView) findViewById(R.id.fund_fixedinvest_date))
				.setText(FundDictionary.frequencyNames.get(fundMipInfo
						.getMipcycle()) + cycle);
		((TextView) findViewById(R.id.fund_fixedinvest_state))
				.setText(FundDictionary.statusNames.get(fundMipInfo
						.getContractSt()));

		// "N" labels the button as pause and "P" labels it as resume; any other state keeps the
		// layout's text.
		if ("N".equals(fundMipInfo.getContractSt())) {
			actionBt.setText(getString(R.string.fund_fixedinvest_btn_pause));
		} else if ("P".equals(fundMipInfo.getContractSt())) {
			actionBt.setText(getString(R.string.fund_fixedinvest_btn_resume));
		}

		((TextView) findViewById(R.id.fund_fixedinvest_money))
				.setText(FormatUtils
						.formatGroupedMoney(fundMipInfo.getMipbuyamt()));
		// Kind "0" hides the strategy section. Otherwise it shows the strategy name, the two
		// ratios as percentages and the high and low amounts.
		if (fundMipInfo.getMipKind().equals("0")) {
			findViewById(R.id.fund_fixedinvest_nosure_mlayout).setVisibility(
					View.GONE);
		} else {
			findViewById(R.id.fund_fixedinvest_nosure_mlayout).setVisibility(
					View.VISIBLE);
			((TextView) findViewById(R.id.fund_fixedinvest_setup))
					.setText(FundDictionary.strategyNames.get(fundMipInfo.getMipsetup()));
			((TextView) findViewById(R.id.fund_fixedinvest_icindex))
					.setText(FormatUtils.formatGroupedMoney(fundMipInfo
							.getIcIndex()) + "%");
			((TextView) findViewById(R.id.fund_fixedinvest_hmipamt))
					.setText(FormatUtils.formatGroupedMoney(fundMipInfo
							.gethMipAmt()));
			((TextView) findViewById(R.id.fund_fixedinvest_dcrindex))
					.setText(FormatUtils.formatGroupedMoney(fundMipInfo
							.getDcrIndex()) + "%");
			((TextView) findViewById(R.id.fund_fixedinvest_lmipamt))
					.setText(FormatUtils.formatGroupedMoney(fundMipInfo
							.getlMipAmt()));
		}
		changeBt.setOnClickListener(this);
		stopBt.setOnClickListener(this);
		changeBt.setOnClickListener(this);
		actionBt.setOnClickListener(this);
	}

	private void loadCards() {
		ApiClient.httpPost(this, "services/account/card", null, false,
				new CardInfoCallback(this));
	}
	
	/**
	 * 删除此定投
	 */
	private void cancelContract() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("contractNo", fundMipInfo.getContractNo());
		ApiClient.httpPost(this, "services/fund/fund_mip_cancel", params, true,
				new MipDetailsDialogCallback(this));
	}

	/**
	 * 暂停此定投
	 */
	private void pauseContract() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("contractNo", fundMipInfo.getContractNo());
		// Pausing also sends the plan's bank number and bank account, while cancelling and
		// resuming send only the contract number.
		params.put("bankNo", fundMipInfo.getBankNo());
		params.put("bankAcco", fundMipInfo.getBankAcco());
		ApiClient.httpPost(this, "services/fund/fund_mip_pause", params, true,
				new MipNoticeDialogCallback(this));
	}

	/**
	 * 恢复此定投
	 */
	private void resumeContract() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("contractNo", fundMipInfo.getContractNo());
		ApiClient.httpPost(this, "services/fund/fund_mip_resume", params, true,
				new MipTipDialogCallback(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// 修改
			case R.id.fund_fixedinvest_change: {
				// The editor receives the plan and the fund under the same keys this screen reads
				// from its own intent.
				Intent intent = new Intent(FundMipDetailsActivity.this,
						FundMipEditActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.htf.mobile", fundMipInfo);
				bundle.putSerializable("com.htf.mobile.extension", holdOwnFundInfo);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
			// 暂停或恢复
			case R.id.fund_fixedinvest_btn:
				// The state picks the action: "N" pauses and "P" resumes; in any other state a tap
				// does nothing.
				if ("N".equals(fundMipInfo.getContractSt()))
					pauseContract();
				else if ("P".equals(fundMipInfo.getContractSt()))
					resumeContract();
				break;
			// 删除
			case R.id.fund_fixedinvest_stop:
				cancelContract();
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 4:
				// Clears the cached holdings so they reload, then brings MainActivity forward on
				// tab 2 with the activities above it cleared, and closes this screen.
				UserCacheDataSource.clearHoldingFundAssetsCache();

				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("param_tabid", 2);
				startActivity(intent);
				finish();
				break;
		}
	}

}
