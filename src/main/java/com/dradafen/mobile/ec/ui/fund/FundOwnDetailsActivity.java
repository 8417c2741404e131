/*
 * Shows one held fund position passed in through the intent, fills in its fund and holding
 * figures, and picks which action buttons stay visible from the fund status and permission flags.
 * initData relies on the view fields bound in initViews, and it sets fundOwnInfo and
 * holdOwnFundInfo, which onClick, startPurchase and onActivityResult then read. Clicks go to the
 * history, purchase, redeem, regular-investment and dividend-mode screens. Conversion takes two
 * steps: the router screen is opened with request code 11 to pick a target fund, and
 * onActivityResult then opens FundConvertActivity with that choice.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.bean.FundOwnInfo;
import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 已购基金详情页面
 * 
 */
public class FundOwnDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Label for the regular-investment state; it only becomes clickable when the plan count is
	 * non-zero.
	 */
	private TextView mipStateView;
	private ImageView mipStateIcon;
	private RelativeLayout melonmdLayout;
	private Button redeemButton, convertButton, purchaseButton;

	/**
	 * Holding record read from the intent; the redeem, convert and dividend screens receive it as
	 * one object.
	 */
	private FundOwnInfo fundOwnInfo;
	/**
	 * Fund-level part of fundOwnInfo; it supplies the id, name, status and purchase limits used
	 * across this class.
	 */
	HoldOwnFundInfo holdOwnFundInfo;

	@SuppressLint("InflateParams")
	@Override
	public void initViews() {
		setContentView(R.layout.fund_owndetails);
		mipStateView = (TextView) findViewById(R.id.fund_owndetails_mipstate);
		mipStateIcon = (ImageView) findViewById(R.id.fund_owndetails_mipstate_iv);
		melonmdLayout = (RelativeLayout) findViewById(R.id.fund_owndetails_melonmd_layout);
		redeemButton = (Button) findViewById(R.id.fund_owndetails_redeem);
		convertButton = (Button) findViewById(R.id.fund_owndetails_convert);
		purchaseButton = (Button) findViewById(R.id.fund_owndetails_purchase);
		setTitleRes(R.string.fund_details_txt_title);
	}

	@Override
	public void initData() throws ApiException {
		Intent intent = getIntent();
		// Extras are stored under the shared key "com.htf.mobile", and the cast expects a
		// FundOwnInfo there.
		fundOwnInfo = (FundOwnInfo) intent.getSerializableExtra("com.htf.mobile");
		// Cached here because showFundInfo and the status checks below read it many times.
		holdOwnFundInfo = fundOwnInfo.getFund();

		setRightTextButton(getString(R.string.my_top_financial_detail_label_right_btn),
				new FundOwnDetailsGoFundListener(this));

		// 基金信息
		showFundInfo();

		// 持仓信息
		((TextView) findViewById(R.id.fund_owndetails_fundValue)).setText(FormatUtils
				.formatGroupedMoney(fundOwnInfo.getFundValue()));
		((TextView) findViewById(R.id.fund_owndetails_balance)).setText(FormatUtils
				.formatGroupedMoney(fundOwnInfo.getBalance()));
		((TextView) findViewById(R.id.fund_owndetails_avaliable)).setText(FormatUtils
				.formatGroupedMoney(fundOwnInfo.getAvaliable()));
		((TextView) findViewById(R.id.fund_owndetails_cost)).setText(FormatUtils
				.formatGroupedMoney(fundOwnInfo.getCost()));
		((TextView) findViewById(R.id.fund_owndetails_profit)).setText(FormatUtils
				.formatGroupedMoney(fundOwnInfo.getBalanceProfit()));
		// An empty count and "0" both mean no plan; for example "2" shows the has-plan text, shows
		// the icon and makes the label clickable.
		if(TextUtils.isEmpty(fundOwnInfo.getMipFlagNum())||Integer.parseInt(fundOwnInfo.getMipFlagNum())==0){
			//无定持（0次）
			mipStateView.setText(getString(R.string.fund_own_txt_mipstate_no));
			mipStateIcon.setVisibility(View.GONE);
		} else {
			//有定持（1次/n次）
			mipStateView.setText(getString(R.string.fund_own_txt_mipstate_has));
			mipStateIcon.setVisibility(View.VISIBLE);
			// The click handler is only attached in this branch, so with no plan a tap on the
			// label does nothing.
			mipStateView.setOnClickListener(this);
		}

		// 持仓收益盈亏为正时显示红色，小于0时显示绿色
		((TextView) findViewById(R.id.fund_owndetails_profit)).setTextColor(fundOwnInfo
				.getBalanceProfit() >= 0 ? getResources().getColor(R.color.global_red) : getResources()
				.getColor(R.color.global_green));
		// 收益分配方式
		((TextView) findViewById(R.id.fund_owndetails_melonmd)).setText(FundDictionary.dividendModes
				.get(fundOwnInfo.getMelonmd()));

		// 按基金状态隐藏赎回、转换按钮
		if ("1".equals(holdOwnFundInfo.getFundSt())) {
			// Status "1" hides redeem and convert and relabels purchase; "5" and any status not
			// listed leave all three buttons as they are.
			redeemButton.setVisibility(View.GONE);
			convertButton.setVisibility(View.GONE);
			purchaseButton.setText(getString(R.string.fund_own_btn_purchase_other));
		} else if ("4".equals(holdOwnFundInfo.getFundSt())) {
			redeemButton.setVisibility(View.GONE);
			convertButton.setVisibility(View.GONE);
		} else if ("5".equals(holdOwnFundInfo.getFundSt())) {
		} else if ("6".equals(holdOwnFundInfo.getFundSt())) {
			redeemButton.setVisibility(View.GONE);
			convertButton.setVisibility(View.GONE);
		} else if ("9".equals(holdOwnFundInfo.getFundSt())) {
			redeemButton.setVisibility(View.GONE);
			convertButton.setVisibility(View.GONE);
		}
		//不可申购基金隐藏申购按钮
		if("0".equals(holdOwnFundInfo.getCanPurchase())){
			// The flag checks run after the status branch and only hide buttons, so they never
			// bring back one the status already hid.
			purchaseButton.setVisibility(View.GONE);
		}
		//交易户不可赎回隐藏赎回按钮
		if("0".equals(fundOwnInfo.getCanRedeem())){
			redeemButton.setVisibility(View.GONE);
		}
		//交易户不可转换隐藏转换按钮
		if("0".equals(fundOwnInfo.getCanConvert())){
			convertButton.setVisibility(View.GONE);
		}

		// 以下情况隐藏分红设置：基金过滤类型为1、可用份额为0、非直销基金
		if("1".equals(holdOwnFundInfo.getFilterFundTp()) || fundOwnInfo.getAvaliable() == 0
				|| "0".equals(fundOwnInfo.getIsDirect())){
			// Dividend setting is hidden if any one of the three conditions holds; for example,
			// zero available units hides it even for a direct fund.
			melonmdLayout.setVisibility(View.GONE);
		}

		// Non-direct funds are already hidden above; this also disables the layout and hides its
		// arrow.
		if ("0".equals(fundOwnInfo.getIsDirect())) {//非直销基金,隐藏指向箭头，设置分红不可以点击
			melonmdLayout.setEnabled(false);
			findViewById(R.id.fund_owndetails_melonmd_iv).setVisibility(View.INVISIBLE);
		}

		// Listeners are attached even to buttons hidden above; hidden (GONE) views take no clicks,
		// so only the visible ones react.
		findViewById(R.id.fund_owndetails_history).setOnClickListener(this);// 历史收益
		purchaseButton.setOnClickListener(this);// 申购
		redeemButton.setOnClickListener(this);// 一般赎回
		convertButton.setOnClickListener(this);// 基金转换
		melonmdLayout.setOnClickListener(this);// 分红选择
	}

	// 基金信息
	private void showFundInfo() {
		// The details row gets its own listener class instead of going through onClick.
		findViewById(R.id.fund_owndetails_details).setOnClickListener(
				new FundOwnDetailsFundLinkListener(this));
		((TextView) findViewById(R.id.fund_owndetails_fundNm)).setText(holdOwnFundInfo.getFundNm()
				+ "\t" + holdOwnFundInfo.getFundId());
		// 净值日期
		if (!TextUtils.isEmpty(holdOwnFundInfo.getNavDt())) {
			((TextView) findViewById(R.id.fund_owndetails_navdate)).setText(getString(
					R.string.fund_myassets_txt_nav,
					FormatUtils.formatCompactDateMonthDay(holdOwnFundInfo.getNavDt())));

		} else {
			((TextView) findViewById(R.id.fund_owndetails_navdate))
					.setText(getString(R.string.fund_myassets_txt_nav_novalue));
		}

		// 净值
		((TextView) findViewById(R.id.fund_owndetails_nav)).setText(FormatUtils
				.formatUpToFourDecimals(holdOwnFundInfo.getNav()));
		// 净值上个交易日涨跌幅
		((TextView) findViewById(R.id.fund_owndetails_yield)).setText(FormatUtils
				.buildColoredChange(this, holdOwnFundInfo.getYield()));
	}

	// 转化为申购交易
	private void startPurchase() {
		// FundPurchaseActivity reads a FundDetailInfo under the shared key, so one is built here
		// by copying only the id, name, status and subscription and bid limits from the holding.
		FundDetailInfo tempFundDetailInfo = new FundDetailInfo();
		tempFundDetailInfo.setFundId(holdOwnFundInfo.getFundId());
		tempFundDetailInfo.setFundNm(holdOwnFundInfo.getFundNm());
		tempFundDetailInfo.setFundSt(holdOwnFundInfo.getFundSt());
		tempFundDetailInfo.setMinSubAmt(holdOwnFundInfo.getMinSubAmt());
		tempFundDetailInfo.setMaxSubAmt(holdOwnFundInfo.getMaxSubAmt());
		tempFundDetailInfo.setMinBidAmt(holdOwnFundInfo.getMinBidAmt());
		tempFundDetailInfo.setMaxBidAmt(holdOwnFundInfo.getMaxBidAmt());

		Intent intent = new Intent(this, FundPurchaseActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("com.htf.mobile", tempFundDetailInfo);
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The click is passed to the tracing agent before the switch decides what to open.
		NBSEventTrace.onClickEvent(v);
		Intent i;
		switch (v.getId()) {
		case R.id.fund_owndetails_history: // 历史收益
			// History goes through the router screen with target page 10 and the fund id.
			i = new Intent(FundOwnDetailsActivity.this, FundRouterActivity.class);
			i.putExtra("params_fundid", holdOwnFundInfo.getFundId());
			i.putExtra("param_type_target_page", 10);
			startActivity(i);
			break;
		case R.id.fund_owndetails_redeem: // 一般赎回
			// Redeem receives the whole holding object, not just the fund id.
			Intent intent = new Intent(this, FundRedeemActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.htf.mobile", fundOwnInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.fund_owndetails_convert:// 基金转换
			// Target page 7 with request code 11 lets the router return the chosen target fund to
			// onActivityResult.
			i = new Intent(FundOwnDetailsActivity.this, FundRouterActivity.class);
			i.putExtra("params_fundid", holdOwnFundInfo.getFundId());
			i.putExtra("param_type_target_page", 7);
			startActivityForResult(i, 11);
			break;
		case R.id.fund_owndetails_purchase:// 申购
			startPurchase();
			break;
		case R.id.fund_owndetails_mipstate:// 定投查询
			Intent i2;
			// Reaching here means the count was non-zero, since the listener is only set in that
			// case; a count of 1 opens that plan's details, any other count opens the plan list.
			if(Integer.parseInt(fundOwnInfo.getMipFlagNum())==1){
				i2 = new Intent(FundOwnDetailsActivity.this, FundMipDetailsActivity.class);
			}else{
				i2 = new Intent(FundOwnDetailsActivity.this, FundOwnMipListActivity.class);
			}
			Bundle bundle2 = new Bundle();
			// The contract numbers are cast to ArrayList so the list can be stored as a
			// Serializable extra; the holding itself goes under the ".extension" key.
			bundle2.putSerializable("com.htf.mobile", (ArrayList)fundOwnInfo.getContractNos());
			bundle2.putSerializable("com.htf.mobile.extension", holdOwnFundInfo);
			i2.putExtras(bundle2);
			startActivity(i2);
			break;
		case R.id.fund_owndetails_melonmd_layout:// 基金分红
			// Reuses the intent and bundle variables declared in the redeem case, which share the
			// switch's scope; each is assigned fresh here.
			intent = new Intent(this, FundOwnDetailsSetMelonActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("com.htf.mobile", fundOwnInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result data carries the chosen fund's id and name, which are passed on together with
		// the current holding.
		if (requestCode == 11 && resultCode == RESULT_OK) {
			// 基金转换
			Intent intent = new Intent(this, FundConvertActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.htf.mobile", fundOwnInfo);
			bundle.putString("params_new_fundid", data.getStringExtra("params_new_fundid"));
			bundle.putString("params_new_fundnm", data.getStringExtra("params_new_fundnm"));
			intent.putExtras(bundle);
			startActivity(intent);
			return;
		} else if (requestCode == 42) {
			// For request 42, RESULT_OK just closes this screen, while result code 1 opens
			// TakeBackActivity first; other result codes leave the screen open and skip the base
			// class.
			if (resultCode == RESULT_OK) {
				finish();
			} else if (resultCode == 1) {
				startActivity(new Intent(this, TakeBackActivity.class));
				finish();
				return;
			}
		} else {
			// Request codes not handled here go to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
