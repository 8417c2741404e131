/*
 * Shows one holding of a financial product, passed in as a FinancialOwnInfo under the
 * "com.htf.mobile" extra. initView binds the views and routes both action buttons to this
 * activity's onClick. loadData fills the values, picks the redeem label and hides buttons the
 * holding does not allow. Purchase opens FundPurchaseActivity with a FinancialQueryInfo, redeem
 * hands the whole holding to FinancialRedeemActivity, and openFinancialDetails opens
 * FinancialDetailsActivity for the fund id.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FinancialInfo;
import com.dradafen.mobile.ec.bean.FinancialOwnInfo;
import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class FinancialOwnDetailsActivity extends BaseActivity implements View.OnClickListener {

	private Button purchaseButton;
	private Button redeemButton;
	private TextView nameView;
	private TextView idView;
	private TextView numberView;
	private TextView carryDateView;
	private TextView fundLvView;
	private TextView availableView;
	private TextView incomeView;
	private FinancialOwnInfo ownInfo;
	private FinancialInfo financialInfo;

	@Override
	public void initView() {
		setContentView(R.layout.financial_owndetails);

		purchaseButton = (Button) findViewById(R.id.financial_owndetails_purchase);
		redeemButton = (Button) findViewById(R.id.financial_owndetails_redeem);
		nameView = (TextView) findViewById(R.id.financial_owndetails_name);
		idView = (TextView) findViewById(R.id.financial_owndetails_id);
		numberView = (TextView) findViewById(R.id.financial_owndetails_number);
		availableView = (TextView) findViewById(R.id.financial_owndetails_avaliable);
		incomeView = (TextView) findViewById(R.id.financial_owndetails_incomeAmt);
		carryDateView = (TextView) findViewById(R.id.financial_owndetails_carryDate);
		fundLvView = (TextView) findViewById(R.id.financial_owndetails_fundLv);

		purchaseButton.setOnClickListener(this);
		redeemButton.setOnClickListener(this);
	}

	@Override
	public void loadData() throws ApiException {

		// Requires the extra to be present. The product info comes from the holding itself, so
		// both later click paths use the data read here.
		ownInfo = (FinancialOwnInfo) getIntent().getSerializableExtra("com.htf.mobile");
		financialInfo = ownInfo.getFinanacial();

		//是否可赎回
		if(FinancialOwnInfo.FLAG_CANRECHARGE.equals(ownInfo.getCanRecharge()))
		{
			// Holdings flagged FLAG_CANRECHARGE get the plain redeem label; any other value,
			// including null, gets the order-redeem label.
			redeemButton.setText(getString(R.string.financial_owndetails_btn_redeem));
		}
		else
		{
			redeemButton.setText(getString(R.string.financial_owndetails_btn_orderredeem));
		}

		nameView.setText(financialInfo.getFundNm());
		idView.setText(financialInfo.getFundId());

        // Only a fund level of exactly "B" shows the B-class rate, and every other value shows A;
        // getFundLv() must not be null.
        if(ownInfo.getFundLv().equals("B"))
            fundLvView.setText(FormatUtils.formatPercentThreeDecimals(financialInfo.getLastIncomeB()));
        else
            fundLvView.setText(FormatUtils.formatPercentThreeDecimals(financialInfo.getLastIncomeA()));
		//持有总资产
        numberView.setText(FormatUtils.formatGroupedMoney(
                ownInfo.getBalance()));
		//持有的可用资产
		availableView.setText(FormatUtils.formatGroupedMoney(
                ownInfo.getAvaliable()));
		//持有的收益（元）
		incomeView.setText(FormatUtils.formatGroupedMoney(
                ownInfo.getIncomeAmt()));

		//投资日期
		carryDateView.setText(ownInfo.getCarryDate());

		//如果基金不可申购、赎回，隐藏按钮
		if("0".equals(financialInfo.getCanPurchase()))
		{
			// Only the literal "0" hides a button; null or any other value keeps it visible.
			purchaseButton.setVisibility(View.GONE);
		}
		if("0".equals(ownInfo.getCanRedeem()))
		{
			redeemButton.setVisibility(View.GONE);
		}

		//ActionBar显示
		setTitle2(getString(R.string.financial_owndetails_txt_title));
		// The right action-bar button gets FinancialOwnDetailsClickListener, built with this
		// activity.
		setRightTextButton(getString(R.string.my_top_financial_detail_label_right_btn),
                new FinancialOwnDetailsClickListener(this));
	}

	@Override
	public void onClick(View v)
	{
        NBSEventTrace.onClickEvent(v);
        switch (v.getId())
		{
		case R.id.financial_owndetails_purchase:

			// Builds the same four-field FinancialQueryInfo as
			// FinancialDetailsActivity.goPurchase, from the product info of this holding.
			Intent purchase = new Intent(this, FundPurchaseActivity.class);
			FinancialQueryInfo purchaseFundInfo = new FinancialQueryInfo();
			purchaseFundInfo.setFundId(financialInfo.getFundId());
			purchaseFundInfo.setFundNm(financialInfo.getFundNm());
			purchaseFundInfo.setFundSt(financialInfo.getFundSt());
			purchaseFundInfo.setCanPurchase(financialInfo.getCanPurchase());

			Bundle fundPurchase = new Bundle();
			fundPurchase.putSerializable("com.htf.mobile", purchaseFundInfo);
			purchase.putExtras(fundPurchase);
			startActivity(purchase);


			break;

		case R.id.financial_owndetails_redeem:
			// The whole holding is passed on, under the key that FinancialRedeemActivity.loadData
			// reads.
			Intent redeem = new Intent(this, FinancialRedeemActivity.class);
			Bundle ownbundple = new Bundle();
			ownbundple.putSerializable("com.htf.mobile", ownInfo);

			redeem.putExtras(ownbundple);
			startActivity(redeem);

			break;

		default:
			break;
		}
	}
	
	/**
	 * 打开理财产品详情
	 */
	final void openFinancialDetails()
	{
			// FinancialDetailsActivity uses this id both for its cache lookup and for its
			// requests.
			Intent goDetail = new Intent(FinancialOwnDetailsActivity.this, FinancialDetailsActivity.class);
			goDetail.putExtra(FinancialDetailsActivity.FINANCIAL_ID_EXTRA, financialInfo.getFundId());
			startActivity(goDetail);
	}
	
}
