/*
 * Drives the fund, financial-product and regular-investment screens end to end under Robolectric
 * against the server the base class provides, and checks both what the screens show and what the
 * server stored: XJB balance, holdings, plans, financial lots and the last trade. Each test signs
 * in first. It may then seed state straight into the server through hold, addPlan or state, and
 * walks from screen to screen with the base class's start, startNext, next and returnResult. The
 * helpers read server state back as "|"-joined strings, so one assertEquals checks several fields
 * at once. The first group follows jobs that succeed. The second covers refusal toasts and wrong
 * input, and ends by checking that no order reached the server.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryFundTrade;
import com.dradafen.mobile.ec.ui.fund.FinancialDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FinancialOwnDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FinancialRedeemActivity;
import com.dradafen.mobile.ec.ui.fund.FundConvertActivity;
import com.dradafen.mobile.ec.ui.fund.FundDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundMipCreateActivity;
import com.dradafen.mobile.ec.ui.fund.FundMipDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundMipEditActivity;
import com.dradafen.mobile.ec.ui.fund.FundOwnDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundOwnDetailsSetMelonActivity;
import com.dradafen.mobile.ec.ui.fund.FundOwnMipListActivity;
import com.dradafen.mobile.ec.ui.fund.FundProfitQueryActivity;
import com.dradafen.mobile.ec.ui.fund.FundPurchaseActivity;
import com.dradafen.mobile.ec.ui.fund.FundRedeemActivity;
import com.dradafen.mobile.ec.ui.fund.FundRouterActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.FundTradeApi;
import stubserver.Json;
import stubserver.TradeApi;
import stubserver.XjbApi;

public class FundTradeTest extends AppTestCase {

	/**
	 * Customer number of the signed-in user; the per-user arrays in the server's fundtrade data,
	 * holdings and the XJB account are all looked up by it.
	 */
	private static final String ZHANG = "100000001";

	// ---- the jobs ----

	@Test
	public void buyingAFundFromXjbMakesAHoldingOnTheFundTab() {
		signIn();
		FundPurchaseActivity buy = purchase("200101");
		// Waiting on the balance line makes sure the account has loaded before an amount is typed;
		// the fee line only appears once a valid amount has been typed.
		waitText(buy, "现金宝可用余额12,345.67元");
		waitText(buy, "温馨提示：今日购买达丰价值精选股票");
		type(buy, R.id.fund_purchase_money, "10000");
		// The expected fee fits a charge taken out of the amount: 10000 × 0.006 / 1.006 = 59.64,
		// which leaves 9940.36 to buy shares.
		waitText(buy, "费率0.60%，手续费59.64元，已优惠88.14元");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		// tradePassword returns text that is expected to hold the order summary, so the
		// confirmation is checked in the same step as the password.
		assertTrue(tradePassword("147258").contains("购买达丰价值精选股票\n金额：10,000.00元，手续费59.64元\n支付方式：现金宝"));
		UserOperationSucceedActivity done = next(buy, UserOperationSucceedActivity.class);
		// 4,237.87 shares is the net 9940.36 divided by the 2.3456 net value that the fund tab
		// shows below.
		assertTrue(screenText(done).contains("您已成功购买达丰价值精选股票10,000.00元，确认份额4,237.87份"));
		// 12345.67 − 10000 = 2345.67 is left in XJB.
		assertEquals("2345.67", balance());
		assertEquals("4237.87|10000", holding("200101", "shares", "cost"));
		assertEquals("950|10000.00|S", lastTrade("apKind", "amount", "status"));
		// 成功页确定后回到主页的基金页，新的持有出现在“我的基金”
		done.findViewById(R.id.trade_succeed_bt).performClick();
		// Handing the success page's result back makes the purchase page start the main activity;
		// tab id 2 is the same tab index that fundTab selects.
		returnResult(buy, done);
		assertEquals(2, shadowOf(buy).getNextStartedActivity().getIntExtra("param_tabid", 0));
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		// 9,940.35 is 4237.87 × 2.3456, and −59.65 is that value less the 10000 cost, so the fee
		// is the only loss shown.
		assertTrue(screenText(main).startsWith("基金总资产（元）|9,940.35|持有收益（元）|-59.65|达丰价值精选股票|200101|净值(06-05)|2.3456"));
		// “购买基金”打开基金行情
		main.findViewById(R.id.fund_purchase_bt).performClick();
		assertEquals(1, next(main, FundRouterActivity.class).getIntent().getIntExtra("param_type_target_page", 0));
	}

	@Test
	public void buyingAFinancialProductAndOrderingItsRedemption() {
		signIn();
		FinancialDetailsActivity details = start(FinancialDetailsActivity.class,
				new Intent().putExtra(FinancialDetailsActivity.FINANCIAL_ID_EXTRA, "200901"));
		waitText(details, "达丰理财30天债券");
		details.findViewById(R.id.financial_details_pruchase_bt).performClick();
		FundPurchaseActivity buy = startNext(details, FundPurchaseActivity.class);
		waitText(buy, "现金宝可用余额12,345.67元");
		type(buy, R.id.fund_purchase_money, "5000");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		tradePassword("147258");
		assertTrue(screenText(next(buy, UserOperationSucceedActivity.class)).contains("您已成功购买达丰理财30天债券5,000.00元"));
		// 12345.67 − 5000 = 7345.67.
		assertEquals("7345.67", balance());
		// 理财在期内只能预约赎回
		MainActivity main = fundTab();
		waitText(main, "达丰理财30天债券");
		tapRow(main, "达丰理财30天债券");
		FinancialOwnDetailsActivity own = next(main, FinancialOwnDetailsActivity.class);
		assertTrue(screenText(own).contains("持有金额（元）|5,000.00|可用金额（元）|5,000.00|累计收益（元）|0.00"));
		own.findViewById(R.id.financial_owndetails_redeem).performClick();
		FinancialRedeemActivity redeem = startNext(own, FinancialRedeemActivity.class);
		assertTrue(screenText(redeem).contains("赎回方式|预约赎回"));
		type(redeem, R.id.financial_redeem_avaliable, "2000");
		redeem.findViewById(R.id.financial_redeem_sure_bt).performClick();
		tradePassword("147258");
		assertTrue(screenText(next(redeem, UserOperationSucceedActivity.class)).contains("您已成功预约赎回达丰理财30天债券2,000.00元"));
		JsonObject lot = state("financials").get(0).getAsJsonObject();
		// Ordering the redemption moves 2000 from the available amount into ordered, while amount
		// stays at 5000.
		assertEquals("5000|3000|2000", Json.str(lot, "amount") + "|" + Json.str(lot, "avaliable") + "|" + Json.str(lot, "ordered"));
		assertEquals("025|I|7345.67", lastTrade("apKind", "status") + "|" + balance());
	}

	@Test
	public void redeemingPaysIntoXjbAndTheHoldingShrinks() {
		signIn();
		// Seeds an old card-paid purchase, so the holding is past the fee-free holding period and
		// its value differs from its cost.
		hold("200101", "10000", "2015-03-02 10:00:00");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_redeem).performClick();
		FundRedeemActivity redeem = startNext(own, FundRedeemActivity.class);
		waitText(redeem, "赎回款");
		// 11,828.37 is 5042.79 shares × 2.3456.
		assertTrue(screenText(redeem).contains("参考市值（元）|11,828.37|持有份额（份）|5,042.79|可用份额（份）|5,042.79"));
		type(redeem, R.id.fund_redeem_subQuty, "1000");
		redeem.findViewById(R.id.fund_redeem_sure_bt).performClick();
		// 1000 shares × 2.3456 = 2345.60 as the reference amount.
		assertTrue(tradePassword("147258").contains("份额：1,000.00份，参考金额2,345.60元"));
		UserOperationSucceedActivity done = next(redeem, UserOperationSucceedActivity.class);
		// 持有两年以上，赎回费率为 0
		assertTrue(screenText(done).contains("赎回款2,345.60元（手续费0.00元）已转入现金宝"));
		assertEquals("4042.79", holding("200101", "shares"));
		// 12345.67 + 2345.60 = 14691.27.
		assertEquals("14691.27", balance());
		assertEquals("951|2345.60", lastTrade("apKind", "amount"));
	}

	@Test
	public void convertingMovesSharesIntoAnotherFund() {
		signIn();
		hold("200101", "10000", "2015-03-02 10:00:00");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_convert).performClick();
		FundRouterActivity targets = startNext(own, FundRouterActivity.class);
		waitText(targets, "达丰成长精选混合");
		// 不能转成自己、理财产品或暂停申购的基金
		String list = screenText(targets);
		assertFalse(list.contains("达丰价值精选股票") || list.contains("达丰理财30天债券") || list.contains("达丰可转债债券"));
		tapRow(targets, "达丰成长精选混合");
		// The router returns the chosen fund as its result; feeding it to the holding page makes
		// that page open the conversion screen.
		returnResult(own, targets);
		FundConvertActivity convert = startNext(own, FundConvertActivity.class);
		assertTrue(screenText(convert).contains("可转换份额（份）|5,042.79|转入基金|达丰成长精选混合"));
		type(convert, R.id.fund_convert_rnumber, "1000");
		convert.findViewById(R.id.fund_convert_sure_bt).performClick();
		tradePassword("147258");
		assertTrue(screenText(next(convert, UserOperationSucceedActivity.class))
				.contains("您已成功将达丰价值精选股票1,000.00份转换为达丰成长精选混合756.05份"));
		assertEquals("4042.79", holding("200101", "shares"));
		// The target holding takes over a cost of 2345.60, the 1000 × 2.3456 value of the shares
		// that were converted out.
		assertEquals("756.05|2345.60", holding("200201", "shares", "cost"));
		assertEquals("036", lastTrade("apKind"));
	}

	@Test
	public void aRegularInvestmentIsCreatedAndPaused() {
		signIn();
		hold("200101", "10000", "2015-03-02 10:00:00");
		FundDetailsActivity details = start(FundDetailsActivity.class, new Intent().putExtra("params_fundid", "200101"));
		waitUntil(() -> details.findViewById(R.id.fund_details_mip_bt).getVisibility() == View.VISIBLE);
		details.findViewById(R.id.fund_details_mip_bt).performClick();
		FundMipCreateActivity create = startNext(details, FundMipCreateActivity.class);
		type(create, R.id.fund_mip_create_money, "500");
		// Rows count from 0: cycle row 0 and then day row 14 give the monthly cycle on the 15th,
		// as the next assertion shows.
		choose(create, R.id.fund_mip_create_circle_layout, 0);
		chooseNext(create, 14);
		assertTrue(screenText(create).contains("扣款方式|现金宝|定投周期|每月15日"));
		create.findViewById(R.id.fund_mip_create_sure_bt).performClick();
		tradePassword("147258");
		assertTrue(screenText(next(create, UserOperationSucceedActivity.class))
				.contains("您已成功新增达丰价值精选股票的定投计划，每月15日扣款500.00元"));
		assertEquals("N|MM|15|500", plan(0, "contractSt", "mipcycle", "mipbuyday", "mipbuyamt"));
		// 持有详情里有定投：一个计划直接打开它
		FundOwnDetailsActivity own = ownDetails("定投");
		own.findViewById(R.id.fund_owndetails_mipstate).performClick();
		FundMipDetailsActivity plan = startNext(own, FundMipDetailsActivity.class);
		waitText(plan, "定投状态|正常");
		waitText(plan, "扣款方式|现金宝");
		plan.findViewById(R.id.fund_fixedinvest_btn).performClick();
		tradePassword("147258");
		assertTrue(screenText(next(plan, UserOperationSucceedActivity.class)).contains("当前为暂停状态"));
		assertEquals("P|065", plan(0, "contractSt") + "|" + lastTrade("apKind"));
	}

	@Test
	public void plansAreListedResumedEditedAndCancelled() {
		signIn();
		hold("200101", "10000", "2015-03-02 10:00:00");
		// Two plans go straight into server state, C1 running and C2 paused, so the plan button
		// opens a list instead of a single plan.
		addPlan("C1", "N");
		addPlan("C2", "P");
		FundOwnDetailsActivity own = ownDetails("定投");
		own.findViewById(R.id.fund_owndetails_mipstate).performClick();
		FundOwnMipListActivity list = startNext(own, FundOwnMipListActivity.class);
		waitText(list, "暂停");
		// Only the paused plan's row shows 暂停, so this opens C2, which is index 1 in the stored
		// array.
		tapRow(list, "暂停");
		FundMipDetailsActivity paused = startNext(list, FundMipDetailsActivity.class);
		waitText(paused, "恢复定投");
		paused.findViewById(R.id.fund_fixedinvest_btn).performClick();
		tradePassword("147258");
		next(paused, UserOperationSucceedActivity.class);
		assertEquals("N", plan(1, "contractSt"));
		// 修改：每周三扣 800 元
		tapRow(list, "每月1日");
		FundMipDetailsActivity first = startNext(list, FundMipDetailsActivity.class);
		waitText(first, "暂停定投");
		first.findViewById(R.id.fund_fixedinvest_change).performClick();
		FundMipEditActivity edit = startNext(first, FundMipEditActivity.class);
		type(edit, R.id.fund_mip_modify_money, "800");
		// Cycle row 2 and then day row 2 give a weekly plan on day 3, stored as WW and 3.
		choose(edit, R.id.fund_mip_modify_circle_layout, 2);
		chooseNext(edit, 2);
		edit.findViewById(R.id.fund_mip_modify_sure_bt).performClick();
		tradePassword("147258");
		next(edit, UserOperationSucceedActivity.class);
		assertEquals("WW|3|800|061", plan(0, "mipcycle", "mipbuyday", "mipbuyamt") + "|" + lastTrade("apKind"));
		first.findViewById(R.id.fund_fixedinvest_stop).performClick();
		tradePassword("147258");
		next(first, UserOperationSucceedActivity.class);
		assertEquals("C|060", plan(0, "contractSt") + "|" + lastTrade("apKind"));
	}

	@Test
	public void myFundsShowAHoldingAndItsDividendIsSet() {
		signIn();
		hold("200101", "10000", "2015-03-02 10:00:00");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		// 1,828.37 is the 11,828.37 market value less the 10,000 cost.
		assertTrue(screenText(own).contains("参考市值（元）|11,828.37|持有份额（份）|5,042.79|可用份额（份）|5,042.79"
				+ "|持仓成本（元）|10,000.00|持有收益（元）|1,828.37|交易记录|无定投|分红方式|现金分红|申购|赎回|转换"));
		own.findViewById(R.id.fund_owndetails_melonmd_layout).performClick();
		FundOwnDetailsSetMelonActivity melon = startNext(own, FundOwnDetailsSetMelonActivity.class);
		melon.findViewById(R.id.fund_details_melone_invest).performClick();
		melon.findViewById(R.id.fund_details_melone_sure_bt).performClick();
		assertTrue(tradePassword("147258").contains("达丰价值精选股票的分红方式改为\n红利再投"));
		assertTrue(screenText(next(melon, UserOperationSucceedActivity.class)).contains("分红方式设置为红利再投"));
		// melonmd 0 is the value stored after choosing reinvest.
		assertEquals("0|029", holding("200101", "melonmd") + "|" + lastTrade("apKind"));
		// 持有详情的申购按钮打开购买页
		own.findViewById(R.id.fund_owndetails_purchase).performClick();
		FundPurchaseActivity buy = startNext(own, FundPurchaseActivity.class);
		waitText(buy, "现金宝可用余额");
		assertTrue(screenText(buy).contains("达丰价值精选股票"));
	}

	@Test
	public void aFundsTradesListAndOpenTheirDetails() {
		signIn();
		hold("200101", "10000", "2015-03-02 10:00:00");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_history).performClick();
		FundRouterActivity history = startNext(own, FundRouterActivity.class);
		waitText(history, "申购：达丰价值精选股票|5,042.79份|2015-03-02|交易成功");
		tapRow(history, "申购");
		EcQueryFundTrade trade = startNext(history, EcQueryFundTrade.class);
		// The first argument prints the whole screen text when the check fails.
		assertTrue(screenText(trade), screenText(trade).contains("申购|基金名称|达丰价值精选股票|基金代码|200101|支付方式|****3445|交易日期|2015-03-02|交易金额|10,000.00元|交易状态|交易成功"));
	}

	@Test
	public void profitsByFundAndForTheChosenDays() {
		signIn();
		hold("200101", "10000", "2015-03-02 10:00:00");
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		main.findViewById(R.id.btn_actionbar_right).performClick();
		// The right action button opens a popup menu: item 0 leads to profits by fund, and item 1
		// leads to the date-range query.
		menuItem(0);
		FundRouterActivity profits = next(main, FundRouterActivity.class);
		waitText(profits, "达丰价值精选股票|1,828.37|0.00|1,828.37|持有收益合计（元）|1,828.37");
		tapRow(profits, "达丰价值精选股票");
		assertTrue(popupText().startsWith("期末市值（元）|11,828.37|本金（元）|10,000.00|持有收益（元）|1,828.37"));
		main.findViewById(R.id.btn_actionbar_right).performClick();
		menuItem(1);
		FundProfitQueryActivity query = next(main, FundProfitQueryActivity.class);
		// DatePicker months count from 0, so 3 and 5 select April and June, which matches the
		// range text waited for below.
		pickDate(query, R.id.query_start, 2015, 3, 1);
		pickDate(query, R.id.query_end, 2015, 5, 5);
		// 1,292.47 is the period gain: 11,828.37 at the end less 10,535.90 at the start, with
		// nothing redeemed and no new cost.
		waitText(query, "2015-04-01|至|2015-06-05|近一月|近三月|近一年|达丰价值精选股票|1,292.47");
		query.findViewById(R.id.query_nm).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitText(query, "区间收益（元）|1,292.47|达丰价值精选股票|2015-04-01");
		tapRow(query, "达丰价值精选股票");
		assertTrue(popupText().contains("期末市值（元）|11,828.37|期初市值（元）|10,535.90|赎回所得（元）|0.00|投入成本（元）|0.00"));
	}

	// ---- rules and error paths ----

	@Test
	public void thePurchaseScreenRefusesAmountsOutsideTheRules() {
		signIn();
		// Adding 100000 raises XJB to 112,345.67, so 120000 is over the balance while 60000 is
		// within it and can only hit the daily limit.
		TradeApi.addBalance(server, user(), "现金宝充值", new BigDecimal("100000"));
		FundPurchaseActivity buy = purchase("200801");
		waitText(buy, "现金宝可用余额112,345.67元");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		// With no amount typed, the submit click only shows a toast.
		assertEquals("请输入购买金额", ShadowToast.getTextOfLatestToast());
		// 不足 1000 元不能提交，也不查费率
		type(buy, R.id.fund_purchase_money, "999");
		assertFalse(buy.findViewById(R.id.fund_purchase_sure_bt).isEnabled());
		assertEquals(View.GONE, buy.findViewById(R.id.fund_purchase_fee_layout).getVisibility());
		// Each case types an amount and expects one refusal toast: 120000 is more than the
		// balance, and 60000 is above the fund's 50000 daily limit.
		String[][] cases = { { "120000", "现金宝可用余额不足" }, { "60000", "购买金额超过当日限额50000.00元" } };
		for (String[] amountAndToast : cases) {
			type(buy, R.id.fund_purchase_money, amountAndToast[0]);
			buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
			assertEquals(amountAndToast[1], ShadowToast.getTextOfLatestToast());
		}
		// The pending list must be empty, which shows that every refusal stopped before the server
		// recorded an order.
		assertEquals(0, Json.obj(server.data("trade"), "pending").size());
	}

	@Test
	public void payingByCardKeepsXjbAndTheCardsLimitHolds() {
		signIn();
		FundPurchaseActivity buy = purchase("200101");
		waitText(buy, "现金宝可用余额12,345.67元");
		buy.findViewById(R.id.fund_purchase_cashFrm_layout).performClick();
		// Row 1 of the payment-source list is the bank card, and the chooser's result sets the
		// payment method on the purchase page.
		pick(buy, ChooseCashFrmActivity.class, R.id.choose_cashfrm_lv, 1, R.id.choose_cashfrm_layout);
		assertTrue(screenText(buy).contains("支付方式|工商银行"));
		type(buy, R.id.fund_purchase_money, "60000");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		// This toast comes later than the click itself, so the test polls for it instead of
		// reading it at once.
		waitUntil(() -> "支付金额超过该卡单笔限额50,000.00元".equals(ShadowToast.getTextOfLatestToast()));
		type(buy, R.id.fund_purchase_money, "20000");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		assertTrue(tradePassword("147258").contains("支付方式：工商银行（尾号3445）"));
		next(buy, UserOperationSucceedActivity.class);
		// The balance is untouched because the card paid.
		assertEquals("12345.67|022", balance() + "|" + lastTrade("apKind"));
		// 20000 / 1.006 = 19880.72, and dividing by 2.3456 gives 8475.75 shares.
		assertEquals("8475.75", holding("200101", "shares"));
	}

	@Test
	public void aWrongTradePasswordBuysNothingUntilRetried() {
		signIn();
		FundPurchaseActivity buy = purchase("200301");
		waitText(buy, "现金宝可用余额12,345.67元");
		type(buy, R.id.fund_purchase_money, "1000");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		tradePassword("111111");
		// The wrong password is answered with an alert dialog, which shows only after the reply
		// comes back, so the test waits until it is showing.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("交易密码错误，请重新输入", shadowOf(alert).getMessage().toString());
		// No holding and no change to the balance: the failed password bought nothing.
		assertNull(FundTradeApi.holding(server, ZHANG, "200301"));
		assertEquals("12345.67", balance());
		// The positive button brings the password prompt back, and the right password then
		// completes the same order.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tradePassword("147258");
		next(buy, UserOperationSucceedActivity.class);
		// 货币基金净值为 1、不收申购费
		assertEquals("1000.00|11345.67", holding("200301", "shares") + "|" + balance());
	}

	@Test
	public void redeemingChecksTheSharesAndChargesShortHoldings() {
		signIn();
		// Bought today, so the holding is under 7 days old; the 1000 buys 423.78 shares.
		hold("200101", "1000", Json.now());
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_redeem).performClick();
		FundRedeemActivity redeem = startNext(own, FundRedeemActivity.class);
		// An empty field and 500, which is more than the 423.78 available, are each refused with
		// their own toast.
		String[][] cases = { { "", "请输入赎回份额" }, { "500", "赎回份数必须小于可用份数" } };
		for (String[] sharesAndToast : cases) {
			type(redeem, R.id.fund_redeem_subQuty, sharesAndToast[0]);
			redeem.findViewById(R.id.fund_redeem_sure_bt).performClick();
			assertEquals(sharesAndToast[1], ShadowToast.getTextOfLatestToast());
		}
		// 423.78 份：剩下不足 10 份不行，全部赎回可以
		type(redeem, R.id.fund_redeem_subQuty, "415");
		redeem.findViewById(R.id.fund_redeem_sure_bt).performClick();
		waitUntil(() -> "赎回后剩余份额不能低于10.00份，请全部赎回".equals(ShadowToast.getTextOfLatestToast()));
		// The all button fills in every available share, so nothing is left below the minimum.
		redeem.findViewById(R.id.fund_redeem_all).performClick();
		redeem.findViewById(R.id.fund_redeem_sure_bt).performClick();
		tradePassword("147258");
		// 持有不足 7 天，赎回费率 1.50%
		assertTrue(screenText(next(redeem, UserOperationSucceedActivity.class)).contains("赎回款979.11元（手续费14.91元）"));
		// realized −20.89 is the 979.11 received less the 1000 paid.
		assertEquals("0.00|-20.89", holding("200101", "shares", "realized"));
		// 赎回光的基金不再列在“我的基金”里
		assertEquals("0", Json.str(AccountApi.summary(server, user()), "hasFundAsset"));
	}

	@Test
	public void theConversionAndTheDividendChoiceHaveTheirRules() {
		signIn();
		hold("200101", "10000", "2015-03-02 10:00:00");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_convert).performClick();
		// The target chooser is not driven; its result is handed straight back, naming 200202 as
		// the fund to convert into.
		shadowOf(own).receiveResult(shadowOf(own).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("params_new_fundid", "200202").putExtra("params_new_fundnm", "达丰均衡优选混合"));
		FundConvertActivity convert = startNext(own, FundConvertActivity.class);
		// 9 shares is below the 10-share conversion minimum.
		type(convert, R.id.fund_convert_rnumber, "9");
		convert.findViewById(R.id.fund_convert_sure_bt).performClick();
		assertEquals("转换份额不能低于10.00份", ShadowToast.getTextOfLatestToast());
		// 分红方式没变不能提交
		own.findViewById(R.id.fund_owndetails_melonmd_layout).performClick();
		FundOwnDetailsSetMelonActivity melon = startNext(own, FundOwnDetailsSetMelonActivity.class);
		melon.findViewById(R.id.fund_details_melone_sure_bt).performClick();
		waitUntil(() -> "您选择的分红方式与当前相同".equals(ShadowToast.getTextOfLatestToast()));
		// Neither refusal may leave a pending order.
		assertEquals(0, Json.obj(server.data("trade"), "pending").size());
	}

	@Test
	public void aPlanNeedsACycleAndTheFundsMinimum() {
		signIn();
		FundDetailsActivity details = start(FundDetailsActivity.class, new Intent().putExtra("params_fundid", "200101"));
		waitUntil(() -> details.findViewById(R.id.fund_details_mip_bt).getVisibility() == View.VISIBLE);
		details.findViewById(R.id.fund_details_mip_bt).performClick();
		FundMipCreateActivity create = startNext(details, FundMipCreateActivity.class);
		// The checks run in order: amount first, then cycle, and the 100 minimum only once both
		// are set.
		create.findViewById(R.id.fund_mip_create_sure_bt).performClick();
		assertEquals("请输入定投金额", ShadowToast.getTextOfLatestToast());
		type(create, R.id.fund_mip_create_money, "50");
		create.findViewById(R.id.fund_mip_create_sure_bt).performClick();
		assertEquals("请选择定投周期", ShadowToast.getTextOfLatestToast());
		choose(create, R.id.fund_mip_create_circle_layout, 1);
		// Cycle row 1 and then day row 4 give a fortnightly plan on Friday.
		chooseNext(create, 4);
		assertTrue(screenText(create).contains("定投周期|每两周星期五"));
		create.findViewById(R.id.fund_mip_create_sure_bt).performClick();
		assertEquals("定投金额不得少于100.0(元)", ShadowToast.getTextOfLatestToast());
		// No plan may be stored after the refusals.
		assertEquals(0, state("mips").size());
	}

	@Test
	public void aFinancialLotPastItsPeriodIsRedeemedIntoXjb() {
		signIn();
		// 40 天前起息的一笔理财已过 30 天的期限，可直接赎回
		JsonObject lot = JsonParser.parseString("{lot:'L1',fundId:'200901',amount:3000,avaliable:3000,fundLv:'A',carryDate:'"
				+ LocalDate.now().minusDays(40) + "'}").getAsJsonObject();
		// The final assertion reads amount from this same object, so the test expects the
		// redemption to update the stored lot itself.
		state("financials").add(lot);
		MainActivity main = fundTab();
		waitText(main, "达丰理财30天债券");
		tapRow(main, "达丰理财30天债券");
		FinancialOwnDetailsActivity own = next(main, FinancialOwnDetailsActivity.class);
		// 30 天的收益：3000×4.8%×30/365
		assertTrue(screenText(own).contains("累计收益（元）|11.83"));
		own.findViewById(R.id.financial_owndetails_redeem).performClick();
		FinancialRedeemActivity redeem = startNext(own, FinancialRedeemActivity.class);
		// 3000.01 is one cent over the 3000 available.
		type(redeem, R.id.financial_redeem_avaliable, "3000.01");
		redeem.findViewById(R.id.financial_redeem_sure_bt).performClick();
		assertEquals("输入份额超过可用份额", ShadowToast.getTextOfLatestToast());
		type(redeem, R.id.financial_redeem_avaliable, "3000");
		redeem.findViewById(R.id.financial_redeem_sure_bt).performClick();
		tradePassword("147258");
		next(redeem, UserOperationSucceedActivity.class);
		// 12345.67 + 3000 = 15345.67, and the lot's amount drops to 0.
		assertEquals("0|15345.67|951", Json.str(lot, "amount") + "|" + balance() + "|" + lastTrade("apKind"));
	}

	@Test
	public void theTradeListPagesAndTheProfitDaysMustBeInOrder() {
		signIn();
		// Twelve purchases on separate days give more trades than one page of the list holds.
		for (int day = 1; day <= 12; day++) {
			hold("200101", "1000", String.format("2015-04-%02d 10:00:00", day));
		}
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_history).performClick();
		FundRouterActivity history = startNext(own, FundRouterActivity.class);
		waitText(history, "2015-04-12");
		// The first page holds 10 trades.
		assertEquals(10, rowCount(history, "申购"));
		((View) history.findViewById(R.id.ask_for_more).getParent()).performClick();
		waitUntil(() -> rowCount(history, "申购") == 12);
		// 开始日期晚于结束日期由后台拒绝
		FundProfitQueryActivity query = start(FundProfitQueryActivity.class);
		pickDate(query, R.id.query_start, 2015, 5, 5);
		pickDate(query, R.id.query_end, 2015, 3, 1);
		// This toast comes from the server's reply, so the test polls for it.
		waitUntil(() -> "开始日期不能晚于结束日期".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- helpers ----

	private void signIn() {
		// Clearing the intents that login started means later next calls see only the activities
		// this test starts.
		shadowOf(login("13800138000", "abc123")).clearNextStartedActivities();
	}

	private JsonObject user() {
		// The user record that the server APIs take as their account argument.
		return AccountApi.userByCustNo(server, ZHANG);
	}

	/** A holding the user bought from the card on the day. */
	private void hold(String fundId, String amount, String date) {
		FundTradeApi.purchase(server, user(), fundId, new BigDecimal(amount), date);
	}

	/** The user's financial lots or plans (fundtrade.json's financials, mips). */
	private JsonArray state(String kind) {
		// Returns the live array inside the server's fundtrade data, so adding to it seeds state
		// directly.
		return Json.arr(Json.obj(server.data("fundtrade"), kind), ZHANG);
	}

	/** A plan of 200101: 500 yuan on the first of each month, paid from XJB. */
	private void addPlan(String contractNo, String state) {
		// The plan is built as a lenient single-quoted JSON string and added to the live mips
		// array.
		state("mips").add(JsonParser.parseString("{contractNo:'" + contractNo + "',contractSt:'" + state + "',fundId:'200101',"
				+ "mipcycle:'MM',mipbuyday:'1',mipbuyamt:500,mipKind:'0',mipsetup:'',cashFrm:'V',bankNo:'',bankAcco:'',"
				+ "shareType:'A'}"));
	}

	/** The named fields of the user's plan at the index, joined by "|". */
	private String plan(int index, String... keys) {
		return join(state("mips").get(index).getAsJsonObject(), keys);
	}

	private String holding(String fundId, String... keys) {
		return join(FundTradeApi.holding(server, ZHANG, fundId), keys);
	}

	/**
	 * Puts "|" before every value but the first; for example, keys shares and cost give
	 * "4237.87|10000".
	 */
	private static String join(JsonObject o, String... keys) {
		StringBuilder out = new StringBuilder();
		for (String key : keys) {
			out.append(out.length() > 0 ? "|" : "").append(Json.str(o, key));
		}
		return out.toString();
	}

	private String balance() {
		// toPlainString keeps the balance free of exponent notation, so it compares as text such
		// as "2345.67".
		return Json.money(XjbApi.account(server, ZHANG), "balance").toPlainString();
	}

	private MainActivity fundTab() {
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// Running queued main-looper work lets the fund tab start loading before the caller waits
		// on its text.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Opens the fund's details and taps its purchase button. */
	private FundPurchaseActivity purchase(String fundId) {
		FundDetailsActivity details = start(FundDetailsActivity.class, new Intent().putExtra("params_fundid", fundId));
		// The purchase button only becomes visible once the fund details have loaded.
		waitUntil(() -> details.findViewById(R.id.fund_details_pruchase_bt).getVisibility() == View.VISIBLE);
		details.findViewById(R.id.fund_details_pruchase_bt).performClick();
		return startNext(details, FundPurchaseActivity.class);
	}

	/** Opens the fund tab (my funds) and the holding whose row shows the text. */
	private FundOwnDetailsActivity ownDetails(String text) {
		MainActivity main = fundTab();
		waitText(main, text);
		tapRow(main, text);
		return next(main, FundOwnDetailsActivity.class);
	}

	/** Opens a single choice from the caller, clicks its row and hands its result back. */
	private void choose(Activity caller, int opener, int row) {
		caller.findViewById(opener).performClick();
		chooseNext(caller, row);
	}

	/** Clicks the row of the single choice that the caller opened and hands its result back. */
	private void chooseNext(Activity caller, int row) {
		pick(caller, MakeSingleChoiceActivity.class, R.id.singlechoice_list, row, android.R.id.text1);
	}

	/** Clicks the row of the chooser that the caller opened and hands its result back. */
	private void pick(Activity caller, Class<? extends Activity> type, int list, int row, int clickable) {
		Activity chooser = startNext(caller, type);
		ListView rows = (ListView) chooser.findViewById(list);
		// Waits until the rows are drawn and the adapter holds the wanted row.
		waitUntil(() -> rows.getChildCount() > 0 && rows.getAdapter().getCount() > row);
		// setSelection scrolls the row into view, and idling lays it out before it is looked up.
		rows.setSelection(row);
		shadowOf(Looper.getMainLooper()).idle();
		// A ListView only has children for visible rows, so the child index is the row minus the
		// first visible position; for example, row 14 with first visible 10 is child 4.
		rows.getChildAt(row - rows.getFirstVisiblePosition()).findViewById(clickable).performClick();
		returnResult(caller, chooser);
	}

	/** Opens the date picker of the view and sets the day (month from 0). */
	private void pickDate(Activity activity, int view, int year, int month, int day) {
		activity.findViewById(view).performClick();
		// Clicking the view is expected to have shown a DatePickerDialog as the latest dialog.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work that setting the date started, such as a new query.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the item of the popup menu. */
	private static void menuItem(int position) {
		((ListView) popup().getContentView().findViewById(android.R.id.list)).performItemClick(null, position, 0);
	}

	/** How many rows the list that shows the text has (headers and footers left out). */
	private static int rowCount(Activity activity, String text) {
		// The list is wrapped in a HeaderViewListAdapter; the wrapped adapter counts only the data
		// rows.
		return ((HeaderViewListAdapter) listShowing(activity.getWindow().getDecorView(), text).getAdapter())
				.getWrappedAdapter().getCount();
	}

}
