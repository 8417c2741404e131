/*
 * First step of a pledge loan: it loads the loan terms, checks the requested amount and hands it
 * to the confirm step. initData sends two requests, one for the loan terms and one for tip text.
 * showLoanInfo can only run after loanReqInfo has been assigned; it renders the terms and attaches
 * the watchers that drive calcPledgeQty. submitLoan checks the input in a fixed order and starts
 * FundPledgeLoanConfirm with request code 42, and that step's result is passed back to this
 * screen's caller. The keyboard monitor callbacks, isLocked and setTopMargin adjust the layout
 * while the keyboard is shown.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.FundLoanReqInfo;
import com.dradafen.mobile.ec.bean.FundPledgeInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.SoftKeyboardSizeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 基金质押借款第一步
 */
public class FundPledgeLoan extends BaseActivity implements
		SoftKeyboardSizeMonitor.OnKeyBoardHideListener,
		SoftKeyboardSizeMonitor.OnResizeListener,
		SoftKeyboardSizeMonitor.OnViewHideListener {
	// 处理界面消息
	private Handler uiHandler = new PledgeLoanHandler(this);

	/**
	 * Amount input; the thousands watcher adds commas, which calcPledgeQty and submitLoan remove
	 * before use.
	 */
	EditText amountEdit;
	/**
	 * Root view moved by setTopMargin and given the touch listeners that hide the keyboard.
	 */
	View step1Layout;

	/**
	 * 基金质押借款协议文本
	 */
	private TextView protocolText;

	/**
	 * 基金质押贷款数据信息
	 */
	FundLoanReqInfo loanReqInfo;

	// 借款单位
	String loanKey;

	// 页面是否顶到状态栏
	boolean isLocked;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_fund_loan_step1);
		step1Layout = this.findViewById(R.id.loan_step1_layout);

		// This activity listens for resize, keyboard-hide and view-hide events from the holder
		// view.
		SoftKeyboardSizeMonitor skb = (SoftKeyboardSizeMonitor) findViewById(R.id.holderView);
		skb.setOnResizeListener(this);
		skb.setOnKeyBoardHideListener(this);
		skb.setOnViewHideListener(this);
		amountEdit = (EditText) findViewById(R.id.pledge_loan_subamt);
		protocolText = (TextView) findViewById(R.id.pledge_loan_protocol);

		setTitleRes(R.string.fund_pledge_loan_title);
		setRightTextButtonRes(R.string.fund_pledge_rule, new PledgeRuleClickListener(this));

		String protocol = getString(R.string.fund_pledge_loan_protocol);
		SpannableStringBuilder ssb = new SpannableStringBuilder(protocol);
		// Only the text from index 2 to the end is colored, so the first two characters keep the
		// default color.
		ssb.setSpan(new ForegroundColorSpan(
				Color.parseColor(getString(R.string.bindcard_blue))), 2,
				protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		protocolText.setText(ssb);

		FormatUtils.addThousandsWatcher(amountEdit);
		amountEdit.setOnTouchListener(new PledgeLoanScrollTouchListener(this));
		amountEdit.setOnFocusChangeListener(new PledgeLoanFocusListener(this));
		// This touch listener is replaced in showLoanInfo once the loan terms are loaded.
		step1Layout.setOnTouchListener(new PledgeLoanKeyboardTouchListener(this));
	}

	/**
	 * 调节View的matgin值
	 * 
	 * @param margin
	 */
	void setTopMargin(int margin) {
		// New full-size FrameLayout params replace the old ones, so only the top margin differs
		// from the default.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, margin, 0, 0);
		step1Layout.setLayoutParams(params);
	}

	@Override
	public void initData() throws ApiException {

		Map<String, Object> reqMap = new HashMap<String, Object>();
		String type = getIntent().getStringExtra("params_type");
		// A fund-type request sends the id as "fundId", any other type sends it as "id";
		// calcPledgeQty makes the same choice.
		String key = FundPledgeInfo.TYPE_FUND.equals(type) ? "fundId" : "id";

		reqMap.put(key, getIntent().getStringExtra("params_fundId"));
		// LoanInfoCallback receives the loan terms.
		ApiClient.httpPost(this, "services/fund/loan_money",
				reqMap, false, new LoanInfoCallback(this));

		// 查询信息接口
		ApiClient.httpPostLog(this, "services/info", null,
				false, new LoanApplyTipCallback(this));

	}

	/**
	 * Reads loanReqInfo throughout, so it must not run before the terms are assigned.
	 */
	public void showLoanInfo() {
		((TextView) findViewById(R.id.pledge_loan_fundName)).setText(loanReqInfo
				.getFundNm()); // 基金名称
		((TextView) findViewById(R.id.pledge_loan_marketValue)).setText(getString(
				R.string.unit_money_yuan,
				FormatUtils.formatGroupedMoney(getIntent().getDoubleExtra(
						"params_fundvalue", 0.0))));
		// 市值
		((TextView) findViewById(R.id.pledge_loan_Rate)).setText(FormatUtils
				.formatPercentFromRatio(loanReqInfo.getPledgeRate()));
		// 质押率
		((TextView) findViewById(R.id.pledge_loan_loandayrate)).setText(getString(
				R.string.fund_pledge_loandayrate,
				loanReqInfo.getDayRate(),
				TextUtils.isEmpty(loanReqInfo.getReferRate()) ? "--"
				: loanReqInfo.getReferRate()));
		// 日息和参考年化率
		((TextView) findViewById(R.id.pledge_loan_repaymentDate)).setText(loanReqInfo
				.getRepaymentDate());
		// 到期还款日
		amountEdit.setHint(getString(R.string.fund_pledge_loanamt_hint,
				FormatUtils.formatGroupedMoney(loanReqInfo.getMinLoanAmt())));
		// 输入框Hint显示最小借款金额
		amountEdit.setOnFocusChangeListener(new PledgeLoanFocusLostListener(this));
		// Two watchers are attached together to the same field.
		amountEdit.addTextChangedListener(new PledgeLoanTextWatcher(this));
		amountEdit.addTextChangedListener(new PledgePortionWatcher(this));
		// 细则
		((TextView) findViewById(R.id.pledge_loan_remark_tv)).setText(getString(
				R.string.fund_pledge_loan_info,
				FormatUtils.formatGroupedMoney(loanReqInfo.getMaxLoanAmt())));
		((TextView) findViewById(R.id.pledge_loan_Portion)).setText(getString(
				R.string.fund_pledge_portion, 0));

		findViewById(R.id.pledge_loan_sure_bt).setOnClickListener(
				new PledgeLoanSubmitClickListener(this));
		protocolText.setOnClickListener(new PledgeProtocolClickListener(this));
		// Replaces the touch listener set in initViews.
		step1Layout.setOnTouchListener(new PledgeLoanHideKeyboardTouchListener(this));
	}

	/**
	 * 计算可抵押份数
	 */
	final void calcPledgeQty() {
		// 有输入内容提交请求
		if (!TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
			// Sent only for non-blank input; blank input instead resets the pledged-portion text
			// to 0.
			Map<String, Object> reqMap = new HashMap<String, Object>();
			String type = getIntent().getStringExtra("params_type");
			String key = FundPledgeInfo.TYPE_FUND.equals(type) ? "fundId" : "id";

			reqMap.put(key, getIntent().getStringExtra("params_fundId"));
			// Commas from the thousands watcher are removed, so "12,500.00" is sent as "12500.00".
			reqMap.put("loanAmt", amountEdit.getText().toString().trim()
					.replace(",", ""));
			ApiClient.httpPost(this, "services/fund/calc_pledge_qty",
					reqMap, true, new PledgeQtyCallback(this));
		} else {
			((TextView) findViewById(R.id.pledge_loan_Portion)).setText(getString(
					R.string.fund_pledge_portion, 0));
		}

	}

	/**
	 * 点击申请进入下一步
	 */
	final void submitLoan() {
		// 如果用户未勾选协议
		if (!((CheckBox) findViewById(R.id.pledge_loan_cb)).isChecked()) {
			// The checks run in a fixed order: protocol box, lock, empty amount, missing terms,
			// lower bound, upper bound.
			ToastUtil.showToast(this, R.string.fund_pledge_loan_protocol_toast,
					Toast.LENGTH_LONG);
			return;
		}
		// 锁定状态下只收起键盘
		if (isLocked) {
			// While locked, the button only closes the keyboard and starts nothing.
			ToastUtil.closeKeyboard(FundPledgeLoan.this);
			return;
		}

		// Commas are removed before parsing, so "1,000" compares as 1000.
		String subAmt = amountEdit.getText().toString().trim().replaceAll(",", "");
		// 输入框判空
		if (TextUtils.isEmpty(subAmt)) {
			ToastUtil.showToast(this, getString(R.string.fund_pledge_loanamt_hint,
					FormatUtils.formatGroupedMoney(loanReqInfo.getMinLoanAmt())),
					Toast.LENGTH_LONG);
			return;
		}
		// 防止后台挂掉
		if (loanReqInfo == null) {
			ToastUtil.showToast(this, R.string.prompt_network_error,
					Toast.LENGTH_SHORT);
			return;
		}
		// 判断借款金额下限
		if (Double.parseDouble(subAmt) < loanReqInfo.getMinLoanAmt()) {
			ToastUtil.showToast(this,
					getString(R.string.fund_pledge_loanamt_validate,
							loanReqInfo.getMinLoanAmt()), Toast.LENGTH_LONG);
			return;
		}
		// 判断借款金额上限
		if (Double.parseDouble(subAmt) > loanReqInfo.getMaxLoanAmt()) {
			ToastUtil.showToast(this,
					getString(R.string.fund_pledge_loan_info,
							FormatUtils.formatGroupedMoney(loanReqInfo.getMaxLoanAmt())),
					Toast.LENGTH_LONG);
			return;
		}

		// 开启下一步
		Intent intent = new Intent(FundPledgeLoan.this,
				FundPledgeLoanConfirm.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.htf.mobile", loanReqInfo);
		bundle.putString("params_fundId", getIntent().getStringExtra("params_fundId"));
		bundle.putString(FundPledgeLoanConfirm.PARAM_LOAN_AMT, subAmt);
		// The loan unit goes to the confirm step as a separate extra, next to the amount text.
		bundle.putString(FundPledgeLoanConfirm.PARAM_LOAN_UNITS, loanKey);
		bundle.putString(FundPledgeLoanConfirm.PARAM_TYPE,
				getIntent().getStringExtra("params_type"));
		intent.putExtras(bundle);
		// Request code 42 pairs with the case in onActivityResult below.
		startActivityForResult(intent, 42);
	}

	/**
	 * -----------------SoftKeyboardSizeMonitor.OnResizeListener
	 * SoftKeyboardSizeMonitor.OnViewHideListener
	 * SoftKeyboardSizeMonitor.OnKeyBoardHideListener-----------------
	 */
	// 键盘显示高度
	@Override
	public void onResize(int w, int h, int oldw, int oldh) {
	}

	// 弹起键盘隐藏后确认键
	@Override
	public void onViewHide() {
		// Message 1 tells the UI handler to hide the confirm button while the keyboard is up.
		uiHandler.sendEmptyMessage(1);
	}

	// 隐藏键盘后恢复
	@Override
	public void onKeyBoardHide() {
		// Once the keyboard is gone the layout goes back to no top offset.
		setTopMargin(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK and result code 1 from the confirm step are both passed to this screen's
		// caller before it closes; any other result leaves it open.
		switch (requestCode) {
		case 42:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
				break;
			} else if (resultCode == 1) {
				setResult(1);
				finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
