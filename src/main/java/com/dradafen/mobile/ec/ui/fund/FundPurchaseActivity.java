/*
 * Purchase screen for either a fund or a financial product, chosen by the type of the serializable
 * object in the intent extras. Alternatively, an external link supplies the fund id, name and
 * amount as URL query parameters and triggers a fund detail request. The payment source is an
 * index: 0 means the account balance, sent as cashFrm "V", and any index i above 0 means
 * cardList.get(i - 1), sent as cashFrm "B". submitPurchase checks the amount against the balance,
 * the daily limit, the minimum and maximum bounds, and the base amount and step. It then posts to
 * the fund or financial purchase endpoint. balance, baseAmount, amountStep and cardList are read
 * here but never assigned in this class apart from cardList's initial null, and several methods
 * show a network error toast while cardList is still null.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.FundStatusUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金申购界面
 * 
 */
public class FundPurchaseActivity extends BaseActivity implements View.OnClickListener {

	private EditText amountEditText;
	// 提交按钮
	Button submitButton;
	// 当前选中的银行卡
	private int selectedCashIndex;
	// 可用余额
	double balance;
	// 基数金额
	double baseAmount;
	// 金额级差
	double amountStep;
	// 最低申购金额
	private double minSubAmt;
	// 最高申购金额
	private double maxSubAmt;
	/**
	 * The bid bounds apply when fundType is not "R"; the sub bounds apply when it is "R".
	 */
	private double minBidAmt;
	private double maxBidAmt;
	private String fundId;
	private String fundNm;
	// 基金状态
	String fundType;
	// 基金信息或理财信息
	Object purchaseInfo;
	// 已绑储蓄卡列表
	List<Card> cardList = null;

	@Override
	public void initViews() {
		setContentView(R.layout.fund_purchase);
		amountEditText = (EditText) findViewById(R.id.fund_purchase_money);
		submitButton = (Button) findViewById(R.id.fund_purchase_sure_bt);
		// The watcher inserts thousands separators, which is why every later read strips ","
		// before parsing.
		FormatUtils.addThousandsWatcher(amountEditText);
	}

	@Override
	public void initData() throws ApiException {
		// 基金信息/理财信息
		if (getIntent().getExtras() != null) {
			purchaseInfo = getIntent().getExtras().getSerializable("com.htf.mobile");
			// 基金
			if (purchaseInfo instanceof FundDetailInfo) {
				FundDetailInfo item = (FundDetailInfo) purchaseInfo;
				// The label is compared with "B" to pick the title and with "R" to pick the amount
				// bounds.
				fundType = FundStatusUtils.getFundStatusLabel(purchaseInfo);
				fundId = item.getFundId();
				fundNm = item.getFundNm();
				// Runs after fundNm and fundId are set, because bindFundDetail shows the name and
				// its requests send the id.
				bindFundDetail(item);
			}
			// 理财
			if (purchaseInfo instanceof FinancialQueryInfo) {
				FinancialQueryInfo item = (FinancialQueryInfo) purchaseInfo;
				fundType = FundStatusUtils.getFundStatusLabel(purchaseInfo);
				fundId = item.getFundId();
				fundNm = item.getFundNm();
				// Also depends on the fields set just above being in place first.
				bindFinancialInfo(item);
			}
		}

		// 外部链接跳转过来的申购
		if (getIntent().getBooleanExtra("param_is_from_external", false)) {
			// This branch runs after the extras branch, so its fundId and fundNm overwrite any
			// values set there.
			Uri uri = Uri.parse(getIntent().getStringExtra("param_external_url"));
			fundId = uri.getQueryParameter("fundId");
			fundNm = uri.getQueryParameter("fundNm");
			// Prefills the amount from the "amt" query parameter.
			amountEditText.setText(uri.getQueryParameter("amt"));
			Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("fundId", fundId);
			// Requests the fund's details by id, and PurchaseDetailCallback receives them.
			ApiClient.httpPost(this, "services/fund/fund_detail_info", requestMap, false, new PurchaseDetailCallback(this));
		}

		// 加载储蓄卡列表
		loadCards();
		// 初始化界面事件
		initListeners();
	}

	/**
	 * 绑定基金详情界面跳转过来的基金信息
	 */
	void bindFundDetail(FundDetailInfo info) {
		((TextView) findViewById(R.id.fund_purchase_fundNm)).setText(fundNm);
		// 申购
		if (("B").equals(fundType)) {
			// "B" gets the purchase title, and every other status gets the alternative title.
			setTitle2(getString(R.string.fund_purchase_txt_title));
		} else {
			setTitle2(getString(R.string.fund_purchase_txt_title_othertype));
		}

		// 当日限额
		if (info.getDayLimitAmt() != 0) {
			// The daily limit row is shown only when the limit is non-zero.
			findViewById(R.id.fund_purchase_limit_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.fund_purchase_limit)).setText(getString(R.string.unit_money_yuan,
					FormatUtils.formatGroupedMoney(info.getDayLimitAmt())));
		}
		// These bounds are read back in submitPurchase.
		minSubAmt = info.getMinSubAmt();
		maxSubAmt = info.getMaxSubAmt();
		minBidAmt = info.getMinBidAmt();
		maxBidAmt = info.getMaxBidAmt();

		// 监听基金详情按钮
		setRightTextButtonRes(R.string.my_top_financial_detail_label_right_btn, new FundDetailClickListener(this, info));
		// 交易备注
		requestPurchaseInfo();
		// 交易规则
		requestPurchaseRuleTip();
	}

	/**
	 * 绑定基金详情界面跳转过来的理财信息
	 */
	private void bindFinancialInfo(FinancialQueryInfo info) {
		((TextView) findViewById(R.id.fund_purchase_fundNm)).setText(fundNm);
		// 申购
		setTitle2(getString(R.string.financial_purchase_txt_title));

		// 监听基金详情按钮
		setRightTextButtonRes(R.string.my_top_financial_detail_label_right_btn, new FinancialDetailClickListener(this, info));
		// 交易备注
		requestPurchaseInfo();
		// 交易规则
		requestPurchaseRuleTip();
	}

	/**
	 * 加载储蓄卡绑定列表信息
	 */
	private void loadCards() {
		// The card list arrives in PurchaseCardCallback.
		ApiClient.httpPost(this, "services/account/card", null, false, new PurchaseCardCallback(this));
	}

	/**
	 * 卡列表按照充值渠道是否关闭排序(可用在前，关闭在后)
	 */
	final List<Card> sortCards() {
		// Cards with a closed recharge channel go after all the others, and each group keeps its
		// order: [A open, B closed, C open] becomes [A, C, B]. Expects cardList to be non-null.
		List<Card> maintainList = new ArrayList<Card>();
		List<Card> notMaintainList = new ArrayList<Card>();
		for (Card card : cardList) {
			if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRechargeFlag())) {
				notMaintainList.add(card);
			} else {
				maintainList.add(card);
			}
		}
		maintainList.addAll(notMaintainList);
		return maintainList;
	}

	/**
	 * 加载用户理财金账户信息
	 * 
	 */
	final void loadAccount() {
		// PurchaseAccountInfoCallback receives the account response.
		ApiClient.httpPost(this, "services/account/account", null, false, new PurchaseAccountInfoCallback(this));
	}

	/**
	 * 查询销售交易文案信息
	 */
	private void requestPurchaseInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundId", fundId);
		// The response goes to PurchaseRemarkCallback.
		ApiClient.httpPostLog(this, "services/fund/get_fund_purchase_info", params, false, new PurchaseRemarkCallback(
				this));
	}

	/**
	 * 查询交易规则
	 */
	private void requestPurchaseRuleTip() {
		// The response goes to PurchaseTipCallback.
		ApiClient.httpPostLog(this, "services/fund/get_purchase_rule_tip", null, false, new PurchaseTipCallback(this));
	}

	private void initListeners() {
		submitButton.setOnClickListener(this);
		findViewById(R.id.fund_purchase_cashFrm_layout).setOnClickListener(this);
		// PurchaseAmountWatcher is given this activity and reacts to every edit of the amount.
		amountEditText.addTextChangedListener(new PurchaseAmountWatcher(this));
	}

	/**
	 * 基金费率查询请求
	 */
	final void requestFundFee() {
		// Without cards, an index above 0 cannot be resolved, so a network error toast is shown
		// instead.
		if (cardList == null) {
			ToastUtil.showToast(this, R.string.prompt_network_error, Toast.LENGTH_SHORT);
		} else {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("fundId", fundId);
			paramsMap.put("shareType", "A");
			// An index of 0 means the balance, with an empty bank number; otherwise an index of 2,
			// for example, uses cardList.get(1).
			if (selectedCashIndex == 0) {
				paramsMap.put("cashFrm", "V");
				paramsMap.put("bankNo", "");
			} else {
				paramsMap.put("cashFrm", "B");
				paramsMap.put("bankNo", cardList.get(selectedCashIndex - 1).getBankNo());
			}
			// Expects the field to hold a number: "1,000.50" is sent as 1000.5.
			paramsMap.put("subAmt", Double.parseDouble(amountEditText.getText().toString().trim().replace(",", "")));
			ApiClient.httpPostLog(this, "services/fund/fund_fee", paramsMap, true, new PurchaseFeeCallback(this));
		}
	}

	/**
	 * 提交申购信息前前的校验
	 */
	private void submitPurchase() {
		// 申购金额
		final String subAmt = amountEditText.getText().toString().trim().replace(",", "");

		// 判断是否为空
		if (subAmt.length() == 0) {
			ToastUtil.showToast(this, R.string.prompt_empty_amount, Toast.LENGTH_LONG);
		} else if (cardList == null) {
			ToastUtil.showToast(this, R.string.prompt_network_error, Toast.LENGTH_SHORT);
		} else {
			// Reached only when the amount is non-empty and the cards have loaded.
			double subAmtNum = Double.parseDouble(subAmt);
			// 基金详情信息
			if (purchaseInfo instanceof FundDetailInfo) {
				// The balance limit applies only when the balance is the payment source, not a
				// card.
				if (selectedCashIndex == 0 && subAmtNum > balance) {
					ToastUtil.showToast(this, R.string.prompt_notenough_balance, Toast.LENGTH_LONG);
					return;
				}
				// 超过网点的最大申购金额，不能进行申购；
				FundDetailInfo info = (FundDetailInfo) purchaseInfo;
				// The daily limit is enforced only when it is positive.
				if (info.getDayLimitAmt() > 0.0) {
					if (subAmtNum > info.getDayLimitAmt()) {
						ToastUtil.showToast(this, getString(R.string.fund_purchase_txt_limit_toast, info.getDayLimitAmt()),
								Toast.LENGTH_LONG);
						return;
					}
				}
				// "R" is checked against the sub bounds, and every other status against the bid
				// bounds. Each failure shows the bound and stops without submitting.
				if (fundType.equals("R")) {
					// 低于网点的最小申购金额，不能进行首次认购
					if (subAmtNum < minSubAmt) {
						ToastUtil.showToast(this, getString(R.string.fund_purchase_txt_minSubAmt) + minSubAmt
								+ getString(R.string.unit_monetary_withparthesis), Toast.LENGTH_LONG);
						return;
					} else if (subAmtNum > maxSubAmt) {
						ToastUtil.showToast(this, getString(R.string.fund_purchase_txt_maxSubAmt) + maxSubAmt
								+ getString(R.string.unit_monetary_withparthesis), Toast.LENGTH_LONG);
						return;
					}
				} else {
					// 低于网点的最小申购金额，不能进行追加认购
					if (subAmtNum < minBidAmt) {
						ToastUtil.showToast(this, getString(R.string.fund_purchase_txt_minBidAmt) + minBidAmt
								+ getString(R.string.unit_monetary_withparthesis), Toast.LENGTH_LONG);
						return;
					} else if (subAmtNum > maxBidAmt) {
						ToastUtil.showToast(this, getString(R.string.fund_purchase_txt_maxBidAmt) + maxBidAmt
								+ getString(R.string.unit_monetary_withparthesis), Toast.LENGTH_LONG);
						return;
					}
				}
			}
			// 理财详情信息
			if (purchaseInfo instanceof FinancialQueryInfo) {
				if (selectedCashIndex == 0 && subAmtNum > balance) {
					ToastUtil.showToast(this, R.string.prompt_notenough_balance, Toast.LENGTH_LONG);
					return;
				}
				// Financial purchases require at least 1000.
				if (subAmtNum < 1000) {
					ToastUtil.showToast(this, R.string.prompt_invalid_financial_subAmt_limit, Toast.LENGTH_LONG);
					return;
				}
				// With a baseAmount of 5000 and an amountStep of 1000, amounts strictly between
				// 4000 and 6000 other than 5000 are rejected: 4500 fails, while 5000 and 6000
				// pass. With a step of 0, this check never fires.
				if ((subAmtNum < (baseAmount + amountStep)) && (subAmtNum > (baseAmount - amountStep))
						&& (subAmtNum != baseAmount)) {
					ToastUtil.showToast(this, getString(R.string.fund_purchase_txt_amt_limit_info1) + subAmtNum + getString(R.string.fund_purchase_txt_amt_limit_info2) + baseAmount + getString(R.string.unit_monetary_withparthesis), Toast.LENGTH_LONG);
					return;
				}
			}

			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("fundId", fundId);// 基金代码
			paramsMap.put("shareType", "A");// 收费方式
			// 银行卡和余额
			if (selectedCashIndex == 0) {// 余额
				paramsMap.put("cashFrm", "V");
				paramsMap.put("bankNo", "");
				paramsMap.put("bankAcco", "");
			} else {// 银行卡
				paramsMap.put("cashFrm", "B");
				// The same index-minus-one mapping as in requestFundFee, with the account number
				// added here.
				paramsMap.put("bankNo", cardList.get(selectedCashIndex - 1).getBankNo());
				paramsMap.put("bankAcco", cardList.get(selectedCashIndex - 1).getBankAcco());
			}
			paramsMap.put("subAmt", subAmtNum);// 申购金额
			// 基金状态
			paramsMap.put("status", fundType);
			// A FundDetailInfo goes to the fund endpoint, and anything else goes to the financial
			// endpoint.
			if (purchaseInfo instanceof FundDetailInfo) {
				// 基金提交
				ApiClient.httpPost(this, "services/fund/fund_purchase", paramsMap, true, new PurchaseSubmitCallback(this));
			} else {
				// 理财提交
				ApiClient.httpPost(this, "services/financial/financial_purchase", paramsMap, true,
						new FinancialPurchaseSubmitCallback(this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the imported tracing agent before handling it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.fund_purchase_cashFrm_layout:
			ToastUtil.closeKeyboard(this);
			Intent intent = new Intent(this, ChooseCashFrmActivity.class);
			intent.putExtra(ChooseCashFrmActivity.PARAM_CASHFRM, "V");
			intent.putExtra(ChooseCashFrmActivity.PARAM_INDEX, selectedCashIndex);
			// Request code 1 is handled in onActivityResult. The current index is passed along so
			// the chooser can show it.
			startActivityForResult(intent, 1);
			break;
		case R.id.fund_purchase_sure_bt:
			ToastUtil.closeKeyboard(this);
			// 输入合法性校验
			submitPurchase();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: // 选择支付方式
			if (resultCode == Activity.RESULT_OK) {
				// Updates the index even before the cards arrive, but the display is refreshed
				// only once cardList exists.
				selectedCashIndex = data.getExtras().getInt(ChooseCashFrmActivity.PARAM_INDEX);
				if (cardList != null) {
					showPaymentMethod();
				}
			}
			break;
		// A successful result for request 4 clears the cached holding assets and returns to
		// MainActivity with CLEAR_TOP and tab id 2, then finishes this screen.
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				// 需要清空缓存标记
				UserCacheDataSource.clearHoldingFundAssetsCache();
				// 回到主界面的指定Tab
				Intent it = new Intent(this, MainActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				it.putExtra("param_tabid", 2);
				startActivity(it);
				FundPurchaseActivity.this.finish();
			}
			break;
		case 6:
			// A result code of 0 equals Activity.RESULT_CANCELED, and that result closes this
			// screen.
			if (resultCode == 0) {
				closeSelf();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * 显示当前支付方式及余额或限额说明
	 */
	public void showPaymentMethod() {
		// Index 0 shows the app name and the balance; any other index shows the card's bank group
		// name and its limit remark.
		if (selectedCashIndex == 0) {
			((TextView) findViewById(R.id.fund_purchase_cashFrm)).setText(getString(R.string.app_name));
			((TextView) findViewById(R.id.fund_purchase_balance)).setText(getString(R.string.fund_purchase_balance,
					FormatUtils.formatGroupedMoney(balance)));
		} else {
			((TextView) findViewById(R.id.fund_purchase_cashFrm)).setText(cardList.get(selectedCashIndex - 1)
					.getBankGrpName());
			((TextView) findViewById(R.id.fund_purchase_balance)).setText(cardList.get(selectedCashIndex - 1)
					.getLimitRemark());
		}
	}
}
