package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryAccountTrade;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryCommonActivity;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryCreditRepayTrade;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryFinancialTrade;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryFundTrade;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryMobilePhoneTrade;
import com.dradafen.mobile.ec.ui.fund.FundRouterActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.ui.more.OptionActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Json;
import stubserver.QueryApi;
import stubserver.TradeApi;
import stubserver.XjbApi;

/** The trade query tab: the list with its filter and paging, the detail screens and the cancels. */
public class QueryTest extends AppTestCase {

	private static final String ZHANG = "100000001";

	// ---- 1. the trade query ----

	@Test
	public void queryTabWithoutLoginLeadsToLoginAndBackToTheTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		tabs(main).setCurrentTab(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, tabs(main).getCurrentTab());
		Intent loginIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		login("13800138000", "abc123");
		// 登录后回到（singleTask 的）首页的交易查询
		shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, new Intent().putExtras(loginIntent.getExtras()));
		controller.newIntent(shadowOf(main).getNextStartedActivity());
		waitUntil(() -> screenText(main).contains("申购 达丰理财30天债券"));
		assertEquals(3, tabs(main).getCurrentTab());

		// 退出登录后回到交易查询：提示先登录，点提示去登录
		OptionActivity options = start(OptionActivity.class);
		options.findViewById(R.id.btn_exit).performClick();
		shadowOf(main).clearNextStartedActivities();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screenText(main).contains("查看交易记录需要先登录，立即登录"));
		find(main.getWindow().getDecorView(), "查看交易记录需要先登录，立即登录").performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyKindOfTradeOpensItsDetailScreen() {
		MainActivity main = openQuery("13900139000", "lisi8888");
		assertTrue(screenText(main).startsWith("赎回 达丰稳健收益债券|3,000.00份|2015-06-03|交易成功|手机充值|49.80元|2015-06-01|交易成功|"
				+ "购物卡充值|200.0元|2015-05-20|交易成功|充值|20,000.00元|2015-05-12|交易成功|"));
		assertTrue(screenText(openRow(main, "赎回 达丰稳健收益债券", EcQueryFundTrade.class)).contains(
				"交易类型|赎回|基金名称|达丰稳健收益债券|基金代码|200401|赎回卡号|****8901|交易日期|2015-06-03|交易份额|3,000.00份|交易状态|交易成功"));
		assertTrue(screenText(openRow(main, "手机充值", EcQueryMobilePhoneTrade.class)).contains(
				"交易类型|手机单笔充值|手机号码|13900139000|交易日期|2015-06-01|充值面额|50.00元|实付金额|49.80元|交易状态|交易成功|备注|话费已到账"));
		assertTrue(screenText(openRow(main, "购物卡充值", EcQueryCommonActivity.class)).contains(
				"交易类型|购物卡充值|交易金额|200.00元|交易时间|2015-05-20|交易状态|交易成功"));
		Activity account = openRow(main, "充值", EcQueryAccountTrade.class);
		assertTrue(screenText(account).contains("交易类型|充值|银行卡|建设银行****8901|交易日期|2015-05-12|交易金额|20,000.00元|交易状态|交易成功"));
		assertFalse(account.findViewById(R.id.ec_query_trade_account_bt).isShown());
	}

	/** Ten trades a page, the footer loads the next one; the filter lists one kind; a pull shows a new trade. */
	@Test
	public void filterPagingAndPullToRefresh() {
		for (int i = 1; i <= 7; i++) {
			TradeApi.record(server, user(), "R" + i, "922", "充值", new BigDecimal(i * 100), "S");
		}
		MainActivity main = openQuery("13800138000", "abc123");
		assertEquals(10, rows(main));
		assertEquals("正在加载更多…", texts(footer(main)).get(0));
		// 网络断开时底部加载失败，再点一次取的仍是第二页
		offline(() -> {
			int toasts = ShadowToast.shownToastCount();
			footer(main).performClick();
			waitUntil(() -> ShadowToast.shownToastCount() > toasts);
		});
		footer(main).performClick();
		waitUntil(() -> rows(main) == 12);
		footer(main).performClick();
		waitUntil(() -> texts(footer(main)).contains("已加载全部"));
		assertEquals(12, rows(main));

		pickTradeType(main, 4);
		waitUntil(() -> rows(main) == 1);
		assertTrue(screenText(main).startsWith("信用卡还款|3,000.00元|2015-05-20|交易成功"));
		assertTrue(screenText(main).endsWith("|信用卡还款"));
		assertTrue(screenText(openRow(main, "信用卡还款", EcQueryCreditRepayTrade.class)).contains(
				"交易类型|信用卡自助还款|发卡银行|中信银行|信用卡号|****7890|交易日期|2015-05-20|还款金额|3,000.00元|交易状态|交易成功"));
		pickTradeType(main, 3);
		waitUntil(() -> rows(main) == 3);
		// 重新建立的首页（如旋转屏幕后）：不带筛选的第一页，而不是缓存着的筛选结果
		MainActivity rebuilt = start(MainActivity.class);
		tabs(rebuilt).setCurrentTab(3);
		waitUntil(() -> list(rebuilt) != null && list(rebuilt).getAdapter() != null && rows(rebuilt) > 0);
		assertEquals(10, rows(rebuilt));
		assertTrue(screenText(rebuilt).endsWith("|交易查询"));
		assertTrue(screenText(openRow(main, "定期宝90天第3期", EcQueryFinancialTrade.class)).contains(
				"交易类型|申购|产品名称|定期宝90天第3期|支付方式|现金宝|交易日期|2015-05-01|交易金额|5,000.00元|交易状态|交易成功"));

		QueryApi.fundTrade(server, ZHANG, "N1", true, "申购 达丰理财30天债券", "I", true, fund("200901", "达丰理财30天债券", 800));
		pullDown(main.findViewById(R.id.generic_list));
		waitUntil(() -> rows(main) == 4);
		assertTrue(screenText(main).startsWith("申购 达丰理财30天债券|800.00元|" + Json.today() + "|处理中"));
	}

	/** A fund's own trade history (from its holding's details) lists only that fund's trades. */
	@Test
	public void fundHistoryListsOnlyThatFundsTrades() {
		QueryApi.fundTrade(server, ZHANG, "N2", false, "申购 达丰价值精选股票", "S", false, fund("200101", "达丰价值精选股票", 300));
		login("13800138000", "abc123");
		FundRouterActivity history = start(FundRouterActivity.class, new Intent()
				.putExtra("param_type_target_page", 10).putExtra("params_fundid", "200201"));
		waitUntil(() -> screenText(history).contains("处理中"));
		assertTrue(screenText(history).startsWith("申购 达丰成长精选混合|2,000.00元|2015-06-05|处理中|"));
		assertFalse(screenText(history).contains("达丰价值精选股票"));
		ListView list = ((PullToRefreshListView) history.findViewById(R.id.generic_list)).getRefreshableView();
		View row = find(list, "申购 达丰成长精选混合");
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		list.performItemClick(row, list.getPositionForView(row), 0);
		EcQueryFundTrade detail = startNext(history, EcQueryFundTrade.class);
		assertTrue(detail.findViewById(R.id.ec_query_trade_fund_bt).isShown());
	}

	@Test
	public void cancelAFundPurchaseGivesTheMoneyBackAndShowsCancelled() {
		MainActivity main = openQuery("13800138000", "abc123");
		EcQueryFundTrade detail = openRow(main, "申购 达丰成长精选混合", EcQueryFundTrade.class);
		assertTrue(screenText(detail).contains("支付方式|现金宝|交易日期|2015-06-05|交易金额|2,000.00元|交易状态|处理中|备注|15:00前"));
		detail.findViewById(R.id.ec_query_trade_fund_bt).performClick();
		assertTrue(tradePassword("111111").contains("撤销申购 达丰成长精选混合，金额2,000.00元，将退回现金宝"));
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(new BigDecimal("12345.67"), balance());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tradePassword("147258");
		UserOperationSucceedActivity done = next(detail, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("撤单成功，2,000.00元已退回现金宝"));
		assertEquals(new BigDecimal("14345.67"), balance());
		assertEquals("C", Json.str(QueryApi.detail(trade("20150605142000000003")), "tradeSt"));
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(detail.isFinishing());

		MainActivity again = openQuery("13800138000", "abc123");
		assertTrue(screenText(again).contains("申购 达丰成长精选混合|2,000.00元|2015-06-05|已撤单"));
		assertFalse(openRow(again, "申购 达丰成长精选混合", EcQueryFundTrade.class).findViewById(R.id.ec_query_trade_fund_bt).isShown());
	}

	/**
	 * A normal take back can be cancelled until it arrives; a financial fund paid by
	 * card gives the money back to the card; a trade already cancelled is refused (10002).
	 */
	@Test
	public void cancelATakeBackAndACardPaidPurchaseButNotTwice() {
		MainActivity main = openQuery("13800138000", "abc123");
		TakeBackActivity takeBack = start(TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("普通到账"));
		((EditText) takeBack.findViewById(R.id.takeback_subamt)).setText("5000");
		takeBack.findViewById(R.id.takeback_sure_bt).performClick();
		tradePassword("147258");
		next(takeBack, UserOperationSucceedActivity.class);
		assertEquals(new BigDecimal("7345.67"), balance());

		// 列表缓存着：下拉刷新后出现新的取现
		pullDown(main.findViewById(R.id.generic_list));
		waitUntil(() -> screenText(main).startsWith("取现|5,000.00元|" + Json.today() + "|处理中"));
		EcQueryAccountTrade account = openRow(main, "取现", EcQueryAccountTrade.class);
		assertTrue(screenText(account).contains("交易类型|取现|银行卡|工商银行****3445|交易日期|" + Json.today()
				+ "|交易金额|5,000.00元|交易状态|处理中|备注|预计" + TradeApi.nextWorkday(java.time.LocalDate.now()) + "到账"));
		account.findViewById(R.id.ec_query_trade_account_bt).performClick();
		assertTrue(tradePassword("147258").contains("撤销取现，金额5,000.00元，将退回现金宝"));
		assertTrue(screenText(next(account, UserOperationSucceedActivity.class)).contains("撤单成功，5,000.00元已退回现金宝"));
		assertEquals(new BigDecimal("12345.67"), balance());

		EcQueryFinancialTrade financial = openRow(main, "申购 达丰理财30天债券", EcQueryFinancialTrade.class);
		financial.findViewById(R.id.ec_query_trade_financial_bt).performClick();
		tradePassword("147258");
		assertTrue(screenText(next(financial, UserOperationSucceedActivity.class)).contains(
				"撤单成功，5,000.00元将在1-3个工作日内退回您的银行卡"));
		assertEquals(new BigDecimal("12345.67"), balance());
		assertEquals("已撤单", Json.str(trade("20150606100500000004"), "tradeSt"));
		// 已撤销的交易从还开着的详情页再撤一次
		financial.findViewById(R.id.ec_query_trade_financial_bt).performClick();
		waitUntil(() -> "该交易不能撤销".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- helpers ----

	/** Logs in and opens the trade query tab with its first page loaded. */
	private MainActivity openQuery(String account, String password) {
		Activity login = login(account, password);
		while (shadowOf(login).getNextStartedActivity() != null) {
			// 登录后的手势密码设置页不在这里走
		}
		MainActivity main = start(MainActivity.class);
		tabs(main).setCurrentTab(3);
		waitUntil(() -> list(main) != null && list(main).getAdapter() != null && rows(main) > 0);
		return main;
	}

	private static TabHost tabs(Activity main) {
		return (TabHost) main.findViewById(android.R.id.tabhost);
	}

	private static ListView list(Activity main) {
		View list = main.findViewById(R.id.generic_list);
		return list == null ? null : ((PullToRefreshListView) list).getRefreshableView();
	}

	/** Clicks the list row that shows this text and starts the detail screen it opens. */
	private <T extends Activity> T openRow(Activity main, String title, Class<T> type) {
		ListView list = list(main);
		View row = find(list, title);
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int position = list.getPositionForView(row);
		shadowOf(main).clearNextStartedActivities();
		list.performItemClick(row, position, position);
		return startNext(main, type);
	}

	/** The trades the list holds. */
	private static int rows(Activity main) {
		return ((HeaderViewListAdapter) list(main).getAdapter()).getWrappedAdapter().getCount();
	}

	/** The screen's load-more footer, as the list's adapter hands it to the list below the rows. */
	private static View footer(Activity main) {
		ListView list = list(main);
		View footer = null;
		for (int i = list.getCount() - 1; footer == null; i--) {
			View view = list.getAdapter().getView(i, null, list);
			footer = view.findViewById(R.id.ask_for_more) != null ? view : null;
		}
		return footer;
	}

	/** Opens the trade-type popup from the title and picks the type at this position. */
	private static void pickTradeType(MainActivity main, int position) {
		main.findViewById(R.id.title_actionbar).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView types = (ListView) popup.getContentView().findViewById(R.id.select_dialog_lv);
		types.performItemClick(types.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JsonObject user() {
		return AccountApi.userByCustNo(server, ZHANG);
	}

	private BigDecimal balance() {
		return Json.money(XjbApi.account(server, ZHANG), "balance");
	}

	private JsonObject trade(String serialNo) {
		return Json.find(TradeApi.trades(server), "serialNo", serialNo);
	}

	private static JsonObject fund(String fundId, String fundNm, int subAmt) {
		JsonObject detail = new JsonObject();
		detail.addProperty("fundId", fundId);
		detail.addProperty("fundNm", fundNm);
		detail.addProperty("apKind", "022");
		detail.addProperty("cashFrm", "E");
		detail.addProperty("subAmt", subAmt);
		return detail;
	}
}
