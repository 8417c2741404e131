/*
 * Drives pledge loans end to end under Robolectric: loans against a held fund and against a top
 * financial holding, taken and then repaid from XJB or by redeeming the pledge. It also covers
 * overdue fines, adding pledge and the forms' refusals. Each test seeds the server with hold,
 * loanBefore and topHolding, signs in and walks the screens, handing each finished screen's result
 * back to the one that opened it. Seeds that a screen must load are set before that screen starts.
 * Figures shown on screen are checked afterwards against the server through balance, holding and
 * lastTrade, all for the one customer ZHANG and the fund FUND.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.EntranceActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.RechargeActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.fund.FundLoanRootActivity;
import com.dradafen.mobile.ec.ui.fund.FundPledgeLoan;
import com.dradafen.mobile.ec.ui.fund.FundPledgeLoanConfirm;
import com.dradafen.mobile.ec.ui.fund.FundPledgeRepaymentAddActivity;
import com.dradafen.mobile.ec.ui.fund.FundPledgeRepaymentRootActivity;
import com.dradafen.mobile.ec.ui.fund.FundPledgeWebActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialPledgeLoan;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialPledgeLoanConfirm;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialPledgeRepayment;
import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.FundTradeApi;
import stubserver.Json;
import stubserver.PledgeApi;
import stubserver.TopFinancialApi;
import stubserver.TradeApi;
import stubserver.XjbApi;

public class PledgeTest extends AppTestCase {

	/**
	 * The customer number whose data every helper reads and seeds.
	 */
	private static final String ZHANG = "100000001";
	/**
	 * The fund id that hold, loanBefore and holding all use.
	 */
	private static final String FUND = "200101";

	// ---- the jobs ----

	@Test
	public void aLoanAgainstAFundIsPaidIntoXjbAndListed() {
		// Takes 3,000 against the fund while an earlier 1,000 loan is open. It checks each figure
		// from the choice to the success screen, then the server's balance, frozen shares and last
		// trade.
		signIn();
		hold(FUND);
		loanBefore("1000", 10);
		FundLoanRootActivity list = loanList();
		waitText(list, "1,000.00元");
		list.findViewById(R.id.fund_loan).performClick();
		FundLoanRootActivity choose = startNext(list, FundLoanRootActivity.class);
		waitText(choose, "达丰价值精选股票");
		// 4,190.12 is the 5,042.79 shares held less the 852.67 pledged for the 1,000 loan. At
		// 2.3456 a share they are worth 9,828.35, and 50% of that is 4,914.17.
		shows(choose, "可质押份额|4,190.12份|质押率|50.00%|参考市值|9,828.35元|最多可借|4,914.17元");
		FundPledgeLoan loan = loanForm(choose);
		shows(loan, "质押基金|达丰价值精选股票|基金市值|9,828.35元|质押率|50.00%");
		typeAmount(loan, "3000");
		// 3,000 at 50% needs shares worth 6,000. 2,557.98 × 2.3456 is just under 6,000, so
		// 2,557.99 is the least two-decimal count that covers it.
		waitText(loan, "需质押2557.99份");
		loan.findViewById(R.id.pledge_loan_cb).performClick();
		loan.findViewById(R.id.pledge_loan_sure_bt).performClick();
		FundPledgeLoanConfirm confirm = startNext(loan, FundPledgeLoanConfirm.class);
		// The due date is today plus 90 days, and 0.03% a day over 365 days is 10.95%.
		shows(confirm, "借款金额（元）|3,000.00|借款日利率|0.03%（参考年化利率10.95%）|到期还款日|"
				+ LocalDate.now().plusDays(90) + "|质押基金|达丰价值精选股票|质押份额|2557.99份");
		confirm.findViewById(R.id.fund_pledge_confirm_sure_bt).performClick();
		assertTrue(tradePassword("147258").contains("质押达丰价值精选股票2,557.99份\n借款金额：3,000.00元"));
		UserOperationSucceedActivity done = next(confirm, UserOperationSucceedActivity.class);
		shows(done, "借款已转入您的现金宝|借款3,000.00元已转入现金宝");
		// 返回借款列表：结果一路传回，列表重新加载
		done.findViewById(R.id.trade_succeed_bt).performClick();
		// The four handbacks must run innermost first, so that each caller receives the result of
		// the screen it opened.
		returnResult(confirm, done);
		returnResult(loan, confirm);
		returnResult(choose, loan);
		returnResult(list, choose);
		waitText(list, "3,000.00元");
		// 16,345.67 is 12,345.67 plus both loans of 1,000 and 3,000. The 3,410.66 frozen shares
		// are 852.67 + 2,557.99.
		assertEquals("16345.67|3410.66", balance() + "|" + holding("frozen"));
		assertEquals("970|3000.00|S", lastTrade("type", "amount", "status"));
	}

	@Test
	public void aLoanIsRepaidFromXjbAndMovesToTheHistory() {
		// Repays the older 1,000 loan from XJB while a 2,000 loan stays open.
		signIn();
		hold(FUND);
		loanBefore("1000", 10);
		loanBefore("2000", 5);
		FundPledgeRepaymentRootActivity root = openLoan("1,000.00元");
		// substring(5) drops the year from the ISO date, leaving MM-dd. Ten days at 0.03% on 1,000
		// give the 3.00 interest.
		shows(root, "应还总额|计息截至" + LocalDate.now().toString().substring(5) + "|1003.00|借款金额|1,000.00元|当前利息|3.00元"
				+ "|质押基金|达丰价值精选股票|质押份额|852.67份");
		root.findViewById(R.id.pledge_repayment_xjb).performClick();
		assertTrue(tradePassword("147258").contains("使用现金宝余额还款\n应还总额：1,003.00元"));
		UserOperationSucceedActivity done = next(root, UserOperationSucceedActivity.class);
		shows(done, "已使用现金宝余额还款，质押基金已解押|已从现金宝还款1,003.00元，达丰价值精选股票852.67份已解押");
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(root, done);
		assertEquals(MainActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
		// 12,345.67 + 1,000 + 2,000 − 1,003 = 14,342.67, and 1,705.33 shares stay frozen for the
		// 2,000 loan.
		assertEquals("14342.67|1705.33", balance() + "|" + holding("frozen"));
		assertEquals("971|1003.00", lastTrade("type", "amount"));
		// 历史借款
		FundLoanRootActivity list = loanList();
		waitText(list, "2,000.00元");
		// The repaid loan has left the open list.
		assertFalse(screenText(list).contains("1,000.00元"));
		list.findViewById(R.id.btn_actionbar_right).performClick();
		FundLoanRootActivity history = startNext(list, FundLoanRootActivity.class);
		waitText(history, "1,000.00元");
		shows(history, "还款日|" + LocalDate.now() + "|已付利息|3.00元");
		tapRow(history, "1,000.00元");
		FundPledgeRepaymentRootActivity repaid = startNext(history, FundPledgeRepaymentRootActivity.class);
		shows(repaid, "还款总额|1003.00|借款金额|1,000.00元|已付利息|3.00元");
		shows(repaid, "实际还款日|" + LocalDate.now() + "|还款方式|现金宝还款");
		// A repaid loan shows no repayment buttons.
		assertEquals(View.GONE, repaid.findViewById(R.id.pledge_repayment_btn_layout).getVisibility());
	}

	@Test
	public void anOverdueLoanOwesAFineAndTakesMorePledge() {
		// This is a 90-day loan taken 330 days ago. Interest is 5,000 × 0.03% × 330 = 495, and the
		// fine is 5,000 × 0.05% × 240 overdue days = 600, so 6,095 is owed.
		signIn();
		hold(FUND);
		loanBefore("5000", 330);
		FundPledgeRepaymentRootActivity root = openLoan("5,000.00元");
		shows(root, "6095.00|借款金额|5,000.00元|当前利息|495.00元|含罚息600.00元|罚息日利率|0.05%");
		shows(root, "已逾期240天");
		assertEquals(View.VISIBLE, root.findViewById(R.id.pledge_repayment_loan).getVisibility());
		root.findViewById(R.id.pledge_repayment_loan).performClick();
		FundPledgeRepaymentAddActivity add = startNext(root, FundPledgeRepaymentAddActivity.class);
		waitText(add, "本次最多可追加1,828.35元");
		// The current rate of 0.61 is the 6,095 owed over the 10,000.01 pledged value, rounded to
		// two places.
		shows(add, "已质押份额|4263.31份|当前净值|2.3456|质押市值|10,000.01元|当前质押率|什么是质押率？|0.61"
				+ "|警戒市值（元）|10,158.34|平仓市值（元）|8,707.15");
		add.findViewById(R.id.pledge_add_pledgeRate_tv).performClick();
		waitUntil(() -> popup() != null && popup().isShowing() && popupText().startsWith("质押率＝应还借款金额÷质押基金市值"));
		popup().getContentView().findViewById(R.id.trade_pop_ok_btn).performClick();
		assertFalse(popup().isShowing());
		// 追加金额不能低于最低值，也不能超过可追加的市值
		type(add, R.id.pledge_subamt, "50");
		add.findViewById(R.id.pledge_sure_bt).performClick();
		assertEquals("追加金额不能低于100.00元", ShadowToast.getTextOfLatestToast());
		type(add, R.id.pledge_subamt, "2000");
		add.findViewById(R.id.pledge_sure_bt).performClick();
		assertEquals("追加金额不能超过1828.35元", ShadowToast.getTextOfLatestToast());
		type(add, R.id.pledge_subamt, "1000");
		add.findViewById(R.id.pledge_sure_bt).performClick();
		// 1,000 of value needs 426.34 shares at 2.3456, since 426.33 falls just under. That brings
		// the pledge to 4,263.31 + 426.34 = 4,689.65.
		assertTrue(tradePassword("147258").contains("追加质押达丰价值精选股票426.34份\n参考市值：1,000.00元"));
		UserOperationSucceedActivity done = next(add, UserOperationSucceedActivity.class);
		shows(done, "追加质押已生效|已追加质押达丰价值精选股票426.34份，共质押4,689.65份");
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(add, done);
		assertEquals(MainActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		assertEquals("4689.65|131", holding("frozen") + "|" + lastTrade("apKind"));
	}

	/**
	 * A user without a loan: the home's pledge feature opens the introduction, whose button leads to
	 * the choice of funds (empty until the user holds one) and the first loan; the red dot of the
	 * pledge button shows until the introduction opened.
	 */
	@Test
	public void aFirstLoanStartsFromTheHomesPledgeFeature() {
		// pendingWork home_variedbtn makes the home show the pledge button's red dot. The added
		// control gives the home a fourth feature row that links to the pledge URI.
		Json.obj(server.data("common"), "pendingWork").addProperty("home_variedbtn", 1);
		Json.arr(server.data("account"), "controls").add(JsonParser.parseString(
				"{funOper:'htffundxjb://pd',funName:'质押借款',imgUrl:''}"));
		signIn();
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> PreferencesHelper.hasPendingUpdate(main, "pending_info_home_variedbtn"));
		assertEquals(View.VISIBLE, pledgeDot());
		ListView features = (ListView) main.findViewById(R.id.home_news_lv);
		waitUntil(() -> features.getAdapter() != null && features.getAdapter().getCount() == 4);
		// Clicks the added control, which is the fourth row at index 3.
		features.performItemClick(features.getChildAt(3), 3, 3);
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals("htffundxjb://pd", link.getDataString());
		// The link is delivered to EntranceActivity, which starts the introduction.
		FundPledgeWebActivity intro = startNext(start(EntranceActivity.class, link), FundPledgeWebActivity.class);
		assertEquals(BaseDataSource.introPledgeUrl, intro.getIntent().getStringExtra(WebViewActivity.EXTRA_LINK));
		shows(intro, "我要借款|返回|质押借款|规则");
		// A freshly opened home shows no dot once the introduction has been opened.
		assertEquals(View.GONE, pledgeDot());
		// 没有基金可质押：空页面打开质押规则
		intro.findViewById(R.id.submit).performClick();
		FundLoanRootActivity empty = startNext(intro, FundLoanRootActivity.class);
		waitText(empty, "暂无可质押的基金");
		empty.findViewById(R.id.empty_btn).performClick();
		Intent rules = shadowOf(empty).getNextStartedActivity();
		assertEquals(BaseDataSource.pledgeFaqVipUrl, rules.getStringExtra(WebViewActivity.EXTRA_LINK));
		// With the fund now held, the same button lists it.
		hold(FUND);
		intro.findViewById(R.id.submit).performClick();
		FundLoanRootActivity choose = startNext(intro, FundLoanRootActivity.class);
		waitText(choose, "达丰价值精选股票");
		FundPledgeLoan loan = loanForm(choose);
		typeAmount(loan, "3000");
		waitText(loan, "需质押2557.99份");
		loan.findViewById(R.id.pledge_loan_cb).performClick();
		loan.findViewById(R.id.pledge_loan_sure_bt).performClick();
		FundPledgeLoanConfirm confirm = startNext(loan, FundPledgeLoanConfirm.class);
		confirm.findViewById(R.id.fund_pledge_confirm_sure_bt).performClick();
		tradePassword("147258");
		UserOperationSucceedActivity done = next(confirm, UserOperationSucceedActivity.class);
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(confirm, done);
		returnResult(loan, confirm);
		returnResult(choose, loan);
		returnResult(intro, choose);
		// 借款成功后介绍页换成借款列表
		Intent list = shadowOf(intro).getNextStartedActivity();
		// After the loan, the introduction opens the loan list with target page 1 and finishes.
		assertEquals(FundLoanRootActivity.class.getName() + "|1", list.getComponent().getClassName() + "|"
				+ list.getIntExtra("param_type_target_page", 0));
		assertTrue(intro.isFinishing());
		assertEquals("970|3000.00|S", lastTrade("type", "amount", "status"));
	}

	@Test
	public void aLoanAgainstATopFinancialHoldingIsTakenAndRepaid() {
		signIn();
		// A 40,000 holding due in 120 days: at 80%, 32,000 can be borrowed, and the loan runs to
		// the day before, 119 days.
		topHolding("A1", 40000, 120);
		String due = LocalDate.now().plusDays(119).toString();
		TopFinancialPledgeLoan loan = start(TopFinancialPledgeLoan.class, new Intent().putExtra("params_aeestid", "A1"));
		waitText(loan, "本次最多可借32,000.00元");
		shows(loan, "质押产品|达丰稳盈1号|产品市值|40,000.00元|质押率|80.00%|借款日利率|0.025%|合约时长|119天|借款期限|约4个月"
				+ "|到期还款日|" + due);
		type(loan, R.id.pledge_subamt, "20000");
		loan.findViewById(R.id.pledge_cb).performClick();
		loan.findViewById(R.id.pledge_sure_bt).performClick();
		TopFinancialPledgeLoanConfirm confirm = next(loan, TopFinancialPledgeLoanConfirm.class);
		// 25,000 shares is 20,000 ÷ 80%, at a value of 1 per share since the holding's balance and
		// market value are both 40,000.
		shows(confirm, "借款金额|20,000.00元|借款日利率|0.025%|合约时长|119天|借款期限|约4个月|到期还款日|" + due
				+ "|质押产品|达丰稳盈1号|质押份额|25,000.00份");
		confirm.findViewById(R.id.pledge_confirm_sure_bt).performClick();
		assertTrue(tradePassword("147258").contains("质押达丰稳盈1号\n借款金额：20,000.00元"));
		UserOperationSucceedActivity done = next(confirm, UserOperationSucceedActivity.class);
		shows(done, "借款20,000.00元已转入现金宝，请于" + due + "前还款");
		// 12,345.67 + 20,000 = 32,345.67, and the new holding's pledgeStatus becomes 2.
		assertEquals("32345.67|2|970", balance() + "|" + topHoldingStatus() + "|" + lastTrade("type"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(confirm, done);
		returnResult(loan, confirm);
		assertEquals(Activity.RESULT_OK, shadowOf(loan).getResultCode());
		// 还款
		TopFinancialPledgeRepayment repay = start(TopFinancialPledgeRepayment.class, new Intent().putExtra("params_assetid", "A1"));
		waitText(repay, "现金宝可用余额|32,345.67元");
		// The loan is repaid on the day it was taken, so no interest has accrued.
		shows(repay, "还款总额|20,000.00元|借款本金|20,000.00元|利息|0.00元|计息截至|" + LocalDate.now());
		// The details stay hidden until the switch is pressed.
		assertEquals(View.GONE, repay.findViewById(R.id.pledge_repayment_details).getVisibility());
		repay.findViewById(R.id.pledge_repayment_switch).performClick();
		shows(repay, "收起明细|质押产品|达丰稳盈1号|质押份额|25,000.00份|借款日利率|0.025%|放款日|" + LocalDate.now());
		repay.findViewById(R.id.pledge_repayment_sure_btn).performClick();
		assertTrue(tradePassword("147258").contains("使用现金宝余额还款\n应还总额：20,000.00元"));
		done = next(repay, UserOperationSucceedActivity.class);
		shows(done, "还款已完成，借款已结清|已从现金宝还款20,000.00元，达丰稳盈1号已解押");
		// The balance is back to 12,345.67 and pledgeStatus is back to 0.
		assertEquals("12345.67|0|971", balance() + "|" + topHoldingStatus() + "|" + lastTrade("type"));
	}

	// ---- the rules ----

	@Test
	public void theLoanFormRefusesNoAgreementAnAmountUnderTheLeastOrOverTheMost() {
		signIn();
		hold(FUND);
		loanBefore("1000", 10);
		FundLoanRootActivity list = loanList();
		waitText(list, "1,000.00元");
		list.findViewById(R.id.fund_loan).performClick();
		FundLoanRootActivity choose = startNext(list, FundLoanRootActivity.class);
		waitText(choose, "达丰价值精选股票");
		FundPledgeLoan loan = loanForm(choose);
		loan.findViewById(R.id.pledge_loan_sure_bt).performClick();
		assertEquals("请先阅读并同意借款协议", ShadowToast.getTextOfLatestToast());
		loan.findViewById(R.id.pledge_loan_cb).performClick();
		loan.findViewById(R.id.pledge_loan_sure_bt).performClick();
		// With no amount typed, the form shows the minimum.
		assertEquals("最低借款1,000.00元", ShadowToast.getTextOfLatestToast());
		typeAmount(loan, "500");
		// 500 needs 426.34 shares, the same 1,000 of value at 50%; the form still refuses it on
		// submit.
		waitText(loan, "需质押426.34份");
		loan.findViewById(R.id.pledge_loan_sure_bt).performClick();
		assertEquals("借款金额不能低于1000.00元", ShadowToast.getTextOfLatestToast());
		// 超过可质押的份额：后台算不出份额，申请也不能提交
		typeAmount(loan, "5000");
		waitUntil(() -> "可质押份额不足，本次最多可借4,914.17元".equals(ShadowToast.getTextOfLatestToast()));
		shows(loan, "需质押0份");
		loan.findViewById(R.id.pledge_loan_sure_bt).performClick();
		assertEquals("本次最多可借4,914.17元", ShadowToast.getTextOfLatestToast());
		// None of the refused submits started a screen.
		assertEquals(null, shadowOf(loan).getNextStartedActivity());
	}

	@Test
	public void withTooLittleInXjbTheLoanIsRepaidByRedeemingThePledge() {
		// The loan and the balance of 100 are set before sign-in so the repayment screen loads
		// them.
		hold(FUND);
		loanBefore("5000", 10);
		XjbApi.account(server, ZHANG).addProperty("balance", 100);
		signIn();
		FundPledgeRepaymentRootActivity root = openLoan("5,000.00元");
		root.findViewById(R.id.pledge_repayment_xjb).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("现金宝余额不足，请先充值后再还款", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work that the dialog's button posted to the main looper, which starts the
		// recharge screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RechargeActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
		root.findViewById(R.id.pledge_repayment_redeem).performClick();
		// 5,000 plus ten days' interest at 0.03% is 5,015, and the redemption takes all 4,263.31
		// pledged shares.
		assertTrue(tradePassword("147258").contains("赎回质押的达丰价值精选股票4,263.31份还款\n应还总额：5,015.00元"));
		UserOperationSucceedActivity done = next(root, UserOperationSucceedActivity.class);
		// 10,000.02 redeemed − 5,015 repaid = 4,985.02 returned.
		shows(done, "还款已完成，借款已结清|赎回款10,000.02元已还款5,015.00元，余款4,985.02元已转入现金宝");
		// 100 + 4,985.02 = 5,085.02, and 5,042.79 − 4,263.31 = 779.48 shares are left, none of
		// them frozen.
		assertEquals("5085.02|779.48|0.00", balance() + "|" + holding("shares") + "|" + holding("frozen"));
		JsonArray trades = TradeApi.trades(server);
		// The redemption is the second to last trade and the repayment the last.
		assertEquals("951", Json.str(trades.get(trades.size() - 2).getAsJsonObject(), "apKind"));
		assertEquals("971|5015.00", lastTrade("type", "amount"));
	}

	@Test
	public void aTopFinancialLoanNeedsTheAgreementTenThousandATermLeftAndTheMoneyToRepay() {
		signIn();
		// 即将到期的资产不能质押
		String old = Json.str(TopFinancialApi.holdings(server, ZHANG).get(0).getAsJsonObject(), "assetId");
		start(TopFinancialPledgeLoan.class, new Intent().putExtra("params_aeestid", old));
		waitUntil(() -> "该资产即将到期，不能申请质押借款".equals(ShadowToast.getTextOfLatestToast()));
		topHolding("A1", 40000, 120);
		TopFinancialPledgeLoan loan = start(TopFinancialPledgeLoan.class, new Intent().putExtra("params_aeestid", "A1"));
		waitText(loan, "本次最多可借32,000.00元");
		// 输入超过上限时改为上限
		type(loan, R.id.pledge_subamt, "50000");
		// Typing more than 32,000 replaces the text with the maximum, formatted with a thousands
		// separator.
		assertEquals("32,000.00", ((EditText) loan.findViewById(R.id.pledge_subamt)).getText().toString());
		loan.findViewById(R.id.pledge_sure_bt).performClick();
		assertEquals("请先阅读并同意质押借款协议", ShadowToast.getTextOfLatestToast());
		loan.findViewById(R.id.pledge_cb).performClick();
		type(loan, R.id.pledge_subamt, "9999");
		loan.findViewById(R.id.pledge_sure_bt).performClick();
		assertEquals("借款金额不能低于10000元", ShadowToast.getTextOfLatestToast());
		type(loan, R.id.pledge_subamt, "30000");
		loan.findViewById(R.id.pledge_sure_bt).performClick();
		TopFinancialPledgeLoanConfirm confirm = next(loan, TopFinancialPledgeLoanConfirm.class);
		confirm.findViewById(R.id.pledge_confirm_sure_bt).performClick();
		tradePassword("147258");
		next(confirm, UserOperationSucceedActivity.class);
		// 已质押的资产不能再质押；余额不够时不能还款
		start(TopFinancialPledgeLoan.class, new Intent().putExtra("params_aeestid", "A1"));
		waitUntil(() -> "该资产已质押借款，请先还款".equals(ShadowToast.getTextOfLatestToast()));
		XjbApi.account(server, ZHANG).addProperty("balance", 100);
		TopFinancialPledgeRepayment repay = start(TopFinancialPledgeRepayment.class, new Intent().putExtra("params_assetid", "A1"));
		waitText(repay, "还款总额|30,000.00元");
		repay.findViewById(R.id.pledge_repayment_sure_btn).performClick();
		waitUntil(() -> "现金宝可用余额100.00元不足以还款30,000.00元，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		// The refused repayment leaves the holding pledged.
		assertEquals("2", topHoldingStatus());
	}

	// ---- helpers ----

	private void signIn() {
		// Clears both the login screen's and the application's queued starts, so later
		// getNextStartedActivity calls see only what the test triggers.
		shadowOf(login("13800138000", "abc123")).clearNextStartedActivities();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	private JsonObject user() {
		return AccountApi.userByCustNo(server, ZHANG);
	}

	/** 5,042.79 shares of the fund bought in March 2015 (worth 11,828.37 now). */
	private void hold(String fundId) {
		FundTradeApi.purchase(server, user(), fundId, new BigDecimal("10000"), "2015-03-02 10:00:00");
	}

	/** A loan against the fund the user took the days before today. */
	private void loanBefore(String amount, int days) {
		// The loan is dated the given days before today, so its interest counts from then; for
		// example, 10 days on 1,000 gives 3.00.
		PledgeApi.loan(server, user(), FUND, new BigDecimal(amount), LocalDate.now().minusDays(days).toString());
	}

	/** A top financial holding worth the amount, due the days after today. */
	private void topHolding(String assetId, int amount, int days) {
		// The holding is appended after the user's existing one, and topHoldingStatus relies on
		// that by reading index 1. pledgeStatus starts at 0.
		TopFinancialApi.holdings(server, ZHANG).add(JsonParser.parseString("{assetId:'" + assetId + "',fundId:'TF0001',"
				+ "balance:" + amount + ",available:" + amount + ",marketValue:" + amount + ",appDate:'" + LocalDate.now()
				+ "',interestDate:'" + LocalDate.now() + "',expireDate:'" + LocalDate.now().plusDays(days)
				+ "',canRedeem:'1',canRenew:'1',pledgeStatus:'0',profit:0,totalProfit:0}"));
	}

	private String topHoldingStatus() {
		// Index 1 is the holding that topHolding added.
		return Json.str(TopFinancialApi.holdings(server, ZHANG).get(1).getAsJsonObject(), "pledgeStatus");
	}

	/** Taps the fund's row of the pledge choice: the loan form, with the window focused as on a phone. */
	private FundPledgeLoan loanForm(FundLoanRootActivity choose) {
		tapRow(choose, "达丰价值精选股票");
		FundPledgeLoan loan = focused(choose, FundPledgeLoan.class);
		waitText(loan, "本次最多可借");
		return loan;
	}

	private String holding(String key) {
		// toPlainString keeps the scale, so no frozen shares read as 0.00.
		return Json.money(FundTradeApi.holding(server, ZHANG, FUND), key).toPlainString();
	}

	private String balance() {
		return Json.money(XjbApi.account(server, ZHANG), "balance").toPlainString();
	}

	/** From the home screen: my assets, then the pledge loan row, to the open loans. */
	private FundLoanRootActivity loanList() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.ibtn_actionbar_right).performClick();
		MyAssetActivity assets = startNext(main, MyAssetActivity.class);
		// The assets list fills in after loading, so the row is waited for.
		waitUntil(() -> optionRow(assets, "质押借款") != null);
		optionRow(assets, "质押借款").findViewById(R.id.realcontent).performClick();
		return startNext(assets, FundLoanRootActivity.class);
	}

	/** The open loan whose row shows the text, from the list of my assets. */
	private FundPledgeRepaymentRootActivity openLoan(String text) {
		FundLoanRootActivity list = loanList();
		waitText(list, text);
		tapRow(list, text);
		return startNext(list, FundPledgeRepaymentRootActivity.class);
	}

	/** The red dot of the pledge button on the home opened anew. */
	private int pledgeDot() {
		MainActivity home = start(MainActivity.class);
		// A fresh home, so the dot reflects the pending state at this moment.
		waitUntil(() -> home.findViewById(R.id.home_reddot) != null);
		return home.findViewById(R.id.home_reddot).getVisibility();
	}

	private static View optionRow(Activity activity, String title) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// Builds each row from the adapter instead of reading laid-out children, so rows outside
		// the visible area are found too. Returns null while there is no adapter or when no row
		// has the title.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(title)) {
				return row;
			}
		}
		return null;
	}

	/** Starts the screen the activity asked for with the window focused, as on a phone. */
	private <T extends Activity> T focused(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Checks the requested class before building the activity through setup, then gives it
		// window focus.
		return Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
	}

	/**
	 * Types the amount as a user does: the keyboard opens (the window shrinks), the amount goes in,
	 * the first tap on the button closes the keyboard (the window grows back), which has the pledge worked out.
	 */
	private void typeAmount(FundPledgeLoan loan, String amount) {
		View window = loan.findViewById(R.id.holderView);
		// Width and height are saved first so the second layout can restore the full size.
		int width = window.getWidth();
		int height = window.getHeight();
		window.layout(0, 0, width, height / 2);
		type(loan, R.id.pledge_loan_subamt, amount);
		loan.findViewById(R.id.pledge_loan_sure_bt).performClick();
		window.layout(0, 0, width, height);
	}

	private static void shows(Activity activity, String text) {
		// The whole screen text is the failure message, so a failure shows what was there instead.
		assertTrue(screenText(activity), screenText(activity).contains(text));
	}

}
