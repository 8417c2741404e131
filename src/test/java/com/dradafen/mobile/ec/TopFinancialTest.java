/*
 * Exercises the top financial screens end to end against the inherited server, whose JSON data the
 * tests change before an action and read back after it. Most tests log in through openHome and
 * move between screens with clickAndFollow or openUri. Each screen change works the same way: wait
 * for the next started intent, then start that activity. Trades follow one order: press the
 * button, let enterTradePassword fill the dialog, then read the success page through
 * successMessage and compare balances and holdings on the server.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.dradafen.mobile.ec.bean.FundTradeInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.EntranceActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryFundTrade;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.ui.topfinancial.MyTopFinancialActivity;
import com.dradafen.mobile.ec.ui.topfinancial.MyTopFinancialDetailsActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TFZoneProductActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialApplyReservedCodeActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialApplyToPurchaseActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialChooseReservedCodeActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialDetailsWebViewActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialProductListActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialRedeemActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialRenewalActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialVerifyReserveCode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TopFinancialApi;
import stubserver.XjbApi;

public class TopFinancialTest extends AppTestCase {

	/**
	 * Customer number whose server holdings, trades and cash balance the assertions read; the
	 * tests that log in as 13800138000 act on this customer.
	 */
	private static final String ZHANG = "100000001";

	// ---- helpers ----

	/** Logs in and opens the top financial tab with its zones loaded. */
	private MainActivity openHome(String account, String password) {
		// The login must come first, because the logged-out tab shows only a login prompt instead
		// of the zones, as the first test shows.
		login(account, password);
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		waitUntil(() -> screenText(main).contains("稳健精选"));
		return main;
	}

	/** Clicks the view and starts the screen that the click asked for. */
	private <T extends Activity> T clickAndFollow(Activity from, View view, Class<T> next) {
		clickAndFollowIntent(from, view);
		return startNext(from, next);
	}

	private Intent clickAndFollowIntent(Activity from, View view) {
		// Clearing first means the wait below only sees a start caused by this click, not an
		// intent left over from earlier steps.
		shadowOf(from).clearNextStartedActivities();
		view.performClick();
		// The returned intent is only peeked, so it stays queued for startNext in clickAndFollow.
		return waitForStart(from);
	}

	/** Clicks the list row that shows this text, as a tap on the list does. */
	private static void clickRow(Activity activity, String text) {
		View row = find(activity.getWindow().getDecorView(), text);
		// Climbs from the text view up to the row that is a direct child of a ListView; if the
		// text has no ListView ancestor, the loop ends in an exception instead of a click.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		// getPositionForView maps the row to its adapter position, which is passed as both
		// position and id so the item listener sees what a real tap would give it.
		int position = list.getPositionForView(row);
		shadowOf(activity).clearNextStartedActivities();
		list.performItemClick(row, position, position);
	}

	private <T extends Activity> T clickAndFollow(Activity from, int id, Class<T> next) {
		return clickAndFollow(from, from.findViewById(id), next);
	}

	private Intent waitForStart(Activity from) {
		// Peeking leaves the intent in the queue, so the screen it names can still be started
		// afterwards.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).peekNextStartedActivity();
	}

	/** Clicks and waits until a toast says this. */
	private void clickExpectingToast(View button, String toast) {
		// Resetting drops earlier toasts, so an older toast with the same text cannot end the wait
		// early.
		ShadowToast.reset();
		button.performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens a filter menu of the product list and picks one of its items. */
	private static void pickFilter(Activity list, int button, int position) {
		list.findViewById(button).performClick();
		// The filter menu is a popup window, so its list is reached through the latest popup that
		// the application shadow recorded.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) popup.getContentView().findViewById(android.R.id.list)).performItemClick(null, position, position);
		// Idling lets the list apply the chosen filter before the caller reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the trade password dialog, types the password and presses Enter. */
	private void enterTradePassword(Activity screen, String password) {
		// Cleared here so that successMessage waits for the start that follows the password, not
		// for an earlier one.
		shadowOf(screen).clearNextStartedActivities();
		// The dialog may open only after the preceding click's work has run, so this waits until
		// it both exists and is showing.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.trade_pop_password_et);
		input.setText(password);
		// The password is submitted by the Enter key-down event, not by a dialog button.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** The success page the trade opened, with its message. */
	private String successMessage(Activity screen) {
		Intent success = waitForStart(screen);
		// Every successful trade lands on UserOperationSucceedActivity, and its content extra
		// carries the message the tests compare.
		assertEquals(UserOperationSucceedActivity.class.getName(), success.getComponent().getClassName());
		return success.getStringExtra(UserOperationSucceedActivity.EXTRA_CONTENT);
	}

	private JsonObject holding(String custNo, String fundId) {
		// Reads the customer's holdings from the server and matches them on fundId; a null result
		// means there is no holding, which the cancel check relies on.
		for (JsonElement item : TopFinancialApi.holdings(server, custNo)) {
			if (fundId.equals(item.getAsJsonObject().get("fundId").getAsString())) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	private double xjbBalance(String custNo) {
		// Reads the cash balance straight from the server data, never from the screen.
		return XjbApi.account(server, custNo).get("balance").getAsDouble();
	}

	private TopFinancialProductListActivity openProductList(MainActivity main) {
		TopFinancialProductListActivity list = clickAndFollow(main, R.id.enterProductList,
				TopFinancialProductListActivity.class);
		// The wait ends once the first product row has loaded from the server.
		waitUntil(() -> screenText(list).contains("达丰稳盈1号"));
		return list;
	}

	private EntranceActivity openUri(String uri) {
		// Clearing the application's queue keeps earlier starts from being mistaken for the one
		// the link causes.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		EntranceActivity entrance = start(EntranceActivity.class,
				new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
		// The entrance screen finishes after handing the link on, so waiting for that ensures the
		// target screen has already been requested.
		waitUntil(entrance::isFinishing);
		return entrance;
	}

	// ---- 1. the tab ----

	@Test
	public void tabWithoutLoginOffersLoginThenOpensReserveCode() {
		// Started without a login, so the tab shows a login prompt instead of products.
		MainActivity main = start(MainActivity.class);
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screenText(main).contains("立即登录"));
		// While logged out, tapping the reserve code entry opens the login screen rather than its
		// target.
		LoginActivity login = clickAndFollow(main, clickable(main, "预约码"), LoginActivity.class);
		type(login, R.id.login_username_et, "13800138000");
		type(login, R.id.login_password_et, "abc123");
		// 登录后先设手势密码（跳过），再带着目标页回到首页
		Intent gesture = clickAndFollowIntent(login, login.findViewById(R.id.login_bt));
		shadowOf(login).receiveResult(gesture, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
		// Passing the login's result back to the main screen is what opens the reserve code screen
		// the user first tapped.
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals(TopFinancialVerifyReserveCode.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// 登录后回到本标签显示产品
		tabs.setCurrentTab(0);
		tabs.setCurrentTab(1);
		waitUntil(() -> screenText(main).contains("稳健精选"));
	}

	@Test
	public void tabShowsBannerZonesRefreshesQuotaAndOpensReserveCodes() {
		MainActivity main = openHome("13800138000", "abc123");
		assertTrue(screenText(main).contains("达丰稳盈1号|5.0万元起投|当前剩余额度300.00万元|期限90天"));
		// 下拉刷新重新取专区
		TopFinancialApi.product(server, "TF0001").addProperty("remainAmt", 1000000);
		// Pulling down refetches the whole zone list, so the changed amount appears.
		pullDown(main.findViewById(R.id.generic_list));
		waitUntil(() -> screenText(main).contains("当前剩余额度100.00万元"));
		// 回到本标签时只刷新额度
		TopFinancialApi.product(server, "TF0001").addProperty("remainAmt", 500000);
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(0);
		tabs.setCurrentTab(1);
		waitUntil(() -> screenText(main).contains("当前剩余额度50.00万元"));
		// 横幅打开产品详情
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.banner).performClick();
		// No wait is needed here, because the banner click starts the details screen directly.
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(TopFinancialDetailsWebViewActivity.class.getName(), details.getComponent().getClassName());
		assertTrue(details.getStringExtra(WebViewActivity.EXTRA_LINK).endsWith("tf/details/TF0001.html"));
		// 已有预约码：预约码通道去选择
		TopFinancialChooseReservedCodeActivity choose = clickAndFollow(main, R.id.enterReserveCodeChannel,
				TopFinancialChooseReservedCodeActivity.class);
		assertTrue(screenText(choose).contains("YY150601达丰稳盈2号|输入预约码"));
	}

	// ---- 2. zones and the product list ----

	@Test
	public void productListFiltersByYieldAndPeriodAndSearches() {
		TopFinancialProductListActivity list = openProductList(openHome("13800138000", "abc123"));
		// Period index 1 leaves only products of that period, so the 90-day product disappears;
		// index 0 then restores all periods before the category menu is tried.
		pickFilter(list, R.id.time_pick, 1);
		assertTrue(screenText(list).contains("1个月以内|达丰月月盈"));
		assertFalse(screenText(list).contains("达丰稳盈1号"));
		pickFilter(list, R.id.time_pick, 0);
		pickFilter(list, R.id.cat_pick, 6);
		assertTrue(screenText(list).contains("浮动收益|全部期限|信托浮动收益A"));
		assertFalse(screenText(list).contains("达丰月月盈"));
		// A category is picked before searching, and the search then narrows the list by name.
		pickFilter(list, R.id.cat_pick, 2);
		// Typing into the search box filters the list without any button press.
		type(list, R.id.searchInput, "稳盈2");
		assertTrue(screenText(list).contains("达丰稳盈2号"));
		assertFalse(screenText(list).contains("达丰稳盈1号"));
	}

	@Test
	public void zonesOpenTheirOwnProducts() {
		MainActivity main = openHome("13800138000", "abc123");
		TFZoneProductActivity brands = clickAndFollow(main, R.id.brandZone, TFZoneProductActivity.class);
		waitUntil(() -> screenText(brands).contains("达丰资管|中低风险|达丰基金子公司专户产品|达丰稳盈1号"));
		// 品牌有4个产品，只列3个，更多打开该品牌的产品列表
		View more = brands.findViewById(R.id.more);
		TopFinancialProductListActivity brand = clickAndFollow(brands, more, TopFinancialProductListActivity.class);
		waitUntil(() -> screenText(brand).contains("达丰稳盈1号"));
		assertTrue(screenText(brand).contains("达丰资管"));
		// The brand's product list has no search field, unlike the full product list.
		assertFalse(screenText(brand).contains("搜索"));
		// 首页专区的更多
		TopFinancialProductListActivity zone = clickAndFollow(main, clickable(main, "更多"),
				TopFinancialProductListActivity.class);
		waitUntil(() -> screenText(zone).contains("达丰稳盈1号"));
		// The zone's own list ends with the zone title and excludes products from other zones.
		assertTrue(screenText(zone).endsWith("稳健精选"));
		assertFalse(screenText(zone).contains("达丰月月盈"));
	}

	// ---- 3. details ----

	@Test
	public void detailsOfferBuyReserveOrNothingByTradeStatus() {
		MainActivity main = openHome("13800138000", "abc123");
		shadowOf(main).clearNextStartedActivities();
		// The banner gets its click listener only once the zones have loaded, so an earlier click
		// would start nothing.
		waitUntil(() -> main.findViewById(R.id.banner).hasOnClickListeners());
		main.findViewById(R.id.banner).performClick();
		TopFinancialDetailsWebViewActivity buyable = startNext(main, TopFinancialDetailsWebViewActivity.class);
		TopFinancialApplyToPurchaseActivity purchase = clickAndFollow(buyable, clickable(buyable, "立即购买"),
				TopFinancialApplyToPurchaseActivity.class);
		waitUntil(() -> screenText(purchase).contains("达丰稳盈1号|预期年化收益率|6.20%|90天|2015-06-01至2015-06-30"));

		// A deep link opens the details of a product that can only be reserved, and its button
		// leads to the reserve code application.
		TopFinancialDetailsWebViewActivity reservable = startNext(openUri(
				"htffundxjb://top_financial_details?fundId=TF0002"), TopFinancialDetailsWebViewActivity.class);
		clickAndFollow(reservable, clickable(reservable, "立即预约"), TopFinancialApplyReservedCodeActivity.class);

		TopFinancialProductListActivity list = openProductList(main);
		type(list, R.id.searchInput, "年年红");
		TopFinancialDetailsWebViewActivity soldOut = clickAndFollow(list, clickable(list, "信托年年红"),
				TopFinancialDetailsWebViewActivity.class);
		// For a sold-out product the submit button is still shown, but it is disabled and carries
		// the sold-out label.
		assertFalse(soldOut.findViewById(R.id.submit).isEnabled());
		assertEquals("已售罄", ((Button) soldOut.findViewById(R.id.submit)).getText().toString());
	}

	// ---- 4. reserve codes ----

	@Test
	public void applyForReserveCodeThenChooseIt() {
		MainActivity main = openHome("13800138000", "abc123");
		TopFinancialProductListActivity list = openProductList(main);
		TopFinancialApplyReservedCodeActivity apply = clickAndFollow(list, clickable(list, "达丰稳盈2号"),
				TopFinancialApplyReservedCodeActivity.class);
		waitUntil(() -> screenText(apply).contains("2015-06-10至2015-06-20|现金宝可用余额：|12,345.67元"));
		View button = apply.findViewById(R.id.apply);
		// The checks run in order: an empty amount is refused first, then the 10,000 minimum
		// applies, so 5000 fails on the minimum.
		clickExpectingToast(button, "请输入预约金额");
		type(apply, R.id.amount, "5000");
		clickExpectingToast(button, "起投金额为10,000.00元");
		type(apply, R.id.amount, "20000");
		shadowOf(apply).clearNextStartedActivities();
		button.performClick();
		Intent success = waitForStart(apply);
		assertEquals("申请预约码成功", success.getStringExtra(UserOperationSucceedActivity.EXTRA_TITLE));
		String code = null;
		for (JsonElement item : server.data("topfinancial").getAsJsonArray("reserveCodes")) {
			JsonObject c = item.getAsJsonObject();
			// Finds the code the server issued by matching the customer and the 20000 amount; if
			// several codes match, the last one wins.
			if (ZHANG.equals(c.get("custNo").getAsString()) && c.get("reserveAmt").getAsDouble() == 20000) {
				code = c.get("reserveNo").getAsString();
			}
		}
		assertTrue(code != null);

		TopFinancialChooseReservedCodeActivity choose = clickAndFollow(main, R.id.enterReserveCodeChannel,
				TopFinancialChooseReservedCodeActivity.class);
		// The choose screen lists each code followed by its product name, so the new code picks
		// out its own row.
		TopFinancialApplyToPurchaseActivity purchase = clickAndFollow(choose, clickable(choose, code + "达丰稳盈2号"),
				TopFinancialApplyToPurchaseActivity.class);
		waitUntil(() -> screenText(purchase).contains("预约金额20,000.00元"));
		// The purchase amount is prefilled from the reservation and formatted with digit grouping.
		assertEquals("20,000.00", ((EditText) purchase.findViewById(R.id.amount)).getText().toString());
	}

	@Test
	public void verifyReserveCodeRefusesUnusableCodesAndOpensPurchase() {
		// 李四没有预约码：预约码通道直接去验证
		MainActivity main = openHome("13900139000", "lisi8888");
		TopFinancialVerifyReserveCode verify = clickAndFollow(main, R.id.enterReserveCodeChannel,
				TopFinancialVerifyReserveCode.class);
		View next = verify.findViewById(R.id.next);
		// An empty field gets its own toast before any code is checked.
		clickExpectingToast(next, "请输入内容");
		// 不存在的、已用过的、别人的预约码都不行
		for (String wrong : new String[] { "YY000000", "YY150501", "YY150601" }) {
			type(verify, R.id.reserve_code, wrong);
			clickExpectingToast(next, "预约码不存在或已失效");
			// A refused code must not open any screen.
			assertNull(shadowOf(verify).peekNextStartedActivity());
		}
		// The code is typed in lower case and still accepted, so the code match ignores case.
		type(verify, R.id.reserve_code, "yy150602");
		// After a code has been typed, the explanation view is gone.
		assertEquals(View.GONE, verify.findViewById(R.id.reserve_code_explain).getVisibility());
		TopFinancialApplyToPurchaseActivity purchase = clickAndFollow(verify, next,
				TopFinancialApplyToPurchaseActivity.class);
		waitUntil(() -> screenText(purchase).contains("达丰稳盈2号|预期年化收益率|6.80%|180天|2015-06-10至2015-06-20|预约金额20,000.00元"));
		JsonObject code = server.data("topfinancial").getAsJsonArray("reserveCodes").get(1).getAsJsonObject();
		assertEquals("100000002", code.get("custNo").getAsString());
	}

	// ---- 5. purchase ----

	@Test
	public void buyWithReserveCodeCreatesHoldingAfterTheTradePassword() {
		MainActivity main = openHome("13800138000", "abc123");
		TopFinancialChooseReservedCodeActivity choose = clickAndFollow(main, R.id.enterReserveCodeChannel,
				TopFinancialChooseReservedCodeActivity.class);
		TopFinancialApplyToPurchaseActivity purchase = clickAndFollow(choose, clickable(choose, "YY150601达丰稳盈2号"),
				TopFinancialApplyToPurchaseActivity.class);
		waitUntil(() -> screenText(purchase).contains("预约金额10,000.00元"));
		// Pressing apply opens the trade password dialog.
		purchase.findViewById(R.id.apply).performClick();
		// 交易密码错误：提示后可重输，钱不动
		enterTradePassword(purchase, "111111");
		// A wrong password ends in an alert dialog instead of the success page, and the balance
		// stays at 12345.67.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(error).getMessage().toString().contains("交易密码错误"));
		assertEquals(12345.67, xjbBalance(ZHANG), 0.001);
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		enterTradePassword(purchase, "147258");
		assertTrue(successMessage(purchase).startsWith("购买申请已受理，10,000.00元已从现金宝扣款"));

		// The 10000 left the cash account, since 12345.67 - 10000 = 2345.67. The new holding is
		// worth 10000, and the product's remaining amount dropped by the same 10000.
		assertEquals(2345.67, xjbBalance(ZHANG), 0.001);
		assertEquals(10000, holding(ZHANG, "TF0002").get("marketValue").getAsDouble(), 0.001);
		JsonObject trade = TopFinancialApi.trades(server, ZHANG).get(0).getAsJsonObject();
		assertEquals("021", trade.get("apKind").getAsString());
		assertEquals(1990000, TopFinancialApi.product(server, "TF0002").get("remainAmt").getAsDouble(), 0.001);
		// 持仓出现在我的尊享理财
		shadowOf(purchase).receiveResult(shadowOf(purchase).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(purchase.isFinishing());
		MyTopFinancialActivity mine = clickAndFollow(main, R.id.enterMyAssets, MyTopFinancialActivity.class);
		waitUntil(() -> screenText(mine).contains("达丰稳盈2号|持有金额：10,000.00元"));
		// The total counts the existing 30,000 holding plus the new 10,000.
		assertTrue(screenText(mine).startsWith("持有总金额（元）|40,000.00"));

		// 交易查询里撤单：持仓收回，钱退回现金宝
		FundTradeInfo fundTrade = new Gson().fromJson(trade.get("fundTrade"), FundTradeInfo.class);
		// The trade's fundTrade JSON is turned back into the bean passed under the com.htf.mobile
		// extra, with FLAG and cancelFlag set to true for this cancel flow.
		EcQueryFundTrade query = start(EcQueryFundTrade.class, new Intent().putExtra("com.htf.mobile", fundTrade)
				.putExtra("FLAG", true).putExtra("cancelFlag", true));
		query.findViewById(R.id.ec_query_trade_fund_bt).performClick();
		enterTradePassword(query, "147258");
		assertTrue(successMessage(query).startsWith("撤单成功"));
		// Cancelling refunds the 10000, bringing the balance back to 12345.67, and removes the
		// holding, so holding returns null.
		assertEquals(12345.67, xjbBalance(ZHANG), 0.001);
		assertNull(holding(ZHANG, "TF0002"));
		// trade was read before the cancel and is checked again here, so the server is expected to
		// mark this same object with state C.
		assertEquals("C", trade.getAsJsonObject("fundTrade").get("tradeSt").getAsString());
	}

	@Test
	public void purchaseChecksAgreementAmountAndBalanceAndNeedsACard() {
		MainActivity main = openHome("13800138000", "abc123");
		TopFinancialApplyToPurchaseActivity purchase = startNext(openUri(
				"htffundxjb://top_financial?fundId=TF0003"), TopFinancialApplyToPurchaseActivity.class);
		waitUntil(() -> screenText(purchase).contains("剩余额度50.00万元"));
		View apply = purchase.findViewById(R.id.apply);
		((CheckBox) purchase.findViewById(R.id.cbNotification)).setChecked(false);
		type(purchase, R.id.amount, "20000");
		clickExpectingToast(apply, "请先阅读并同意相关协议");
		((CheckBox) purchase.findViewById(R.id.cbNotification)).setChecked(true);
		type(purchase, R.id.amount, "0");
		clickExpectingToast(apply, "请输入正确的购买金额");
		type(purchase, R.id.amount, "5000");
		clickExpectingToast(apply, "起投金额为10,000.00元");
		// 10500 exceeds the 10000 minimum by 500, which is not a whole multiple of 1000. 13000
		// passes that rule but exceeds the 12345.67 balance.
		type(purchase, R.id.amount, "10500");
		clickExpectingToast(apply, "超过起投金额的部分须为1,000.00元的整数倍");
		type(purchase, R.id.amount, "13000");
		clickExpectingToast(apply, "现金宝可用余额不足");
		// None of the refused amounts reached the password dialog or created a holding, so the
		// customer still holds a single product.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, TopFinancialApi.holdings(server, ZHANG).size());

		// 未绑卡：去绑卡，不打开购买页
		ApiClient.bankCardCount = 0;
		TopFinancialProductListActivity list = openProductList(main);
		clickAndFollow(list, clickable(list, "达丰稳盈1号"), SetTradePasswordActivity.class);
	}

	// ---- 6. my assets ----

	@Test
	public void myAssetsTransferAndRenew() {
		MainActivity main = openHome("13800138000", "abc123");
		MyTopFinancialActivity mine = clickAndFollow(main, R.id.enterMyAssets, MyTopFinancialActivity.class);
		// The list shows the total first, then each holding's amount and its start and expiry
		// dates.
		waitUntil(() -> screenText(mine).contains("持有总金额（元）|30,000.00|达丰月月盈|持有金额：30,000.00元|起息日：2015-05-21|到期日：2015-06-20"));
		clickRow(mine, "达丰月月盈");
		MyTopFinancialDetailsActivity details = startNext(mine, MyTopFinancialDetailsActivity.class);
		waitUntil(() -> screenText(details).contains("达丰月月盈|预期年化收益率|4.80%|持有金额|30,000.00元|可转让金额|30,000.00元"));

		TopFinancialRedeemActivity redeem = clickAndFollow(details, R.id.redeem, TopFinancialRedeemActivity.class);
		View apply = redeem.findViewById(R.id.apply);
		// 40000 exceeds the 30000 transferable amount, and 25000 would leave 5000, below the 10000
		// floor; only 10000, which leaves 20000, passes.
		type(redeem, R.id.amount, "40000");
		clickExpectingToast(apply, "转让金额超过可转让金额");
		type(redeem, R.id.amount, "25000");
		clickExpectingToast(apply, "转让后剩余金额不能低于1.0万元");
		type(redeem, R.id.amount, "10000");
		apply.performClick();
		enterTradePassword(redeem, "147258");
		assertEquals("转让申请已受理，10,000.00元已转入现金宝", successMessage(redeem));
		assertEquals(20000, holding(ZHANG, "TF0003").get("available").getAsDouble(), 0.001);
		// The transfer credits the cash account, since 12345.67 + 10000 = 22345.67, while the
		// holding's available amount falls from 30000 to 20000.
		assertEquals(22345.67, xjbBalance(ZHANG), 0.001);
		assertEquals("024", TopFinancialApi.trades(server, ZHANG).get(0).getAsJsonObject().get("apKind").getAsString());
		shadowOf(redeem).receiveResult(shadowOf(redeem).getNextStartedActivity(), Activity.RESULT_OK, null);
		// A RESULT_OK from the redeem screen closes the details screen, after which the list is
		// refreshed by pulling down.
		shadowOf(details).receiveResult(new Intent(details, TopFinancialRedeemActivity.class), Activity.RESULT_OK, null);
		assertTrue(details.isFinishing());
		pullDown(mine.findViewById(R.id.generic_list));
		waitUntil(() -> screenText(mine).contains("持有金额：20,000.00元"));

		clickRow(mine, "达丰月月盈");
		MyTopFinancialDetailsActivity again = startNext(mine, MyTopFinancialDetailsActivity.class);
		waitUntil(() -> screenText(again).contains("可转让金额|20,000.00元"));
		TopFinancialRenewalActivity renew = clickAndFollow(again, R.id.renewal, TopFinancialRenewalActivity.class);
		// The renewal screen shows the amount without grouping but with two decimals.
		assertTrue(screenText(renew).contains("达丰月月盈|20000.00|2015-06-20|确认续约"));
		renew.findViewById(R.id.apply).performClick();
		enterTradePassword(renew, "147258");
		assertEquals("续约申请已受理，新的到期日为2015-07-20", successMessage(renew));
		assertEquals("2015-07-20", holding(ZHANG, "TF0003").get("expireDate").getAsString());
		// After one renewal the server sets canRenew to 0 for this holding.
		assertEquals("0", holding(ZHANG, "TF0003").get("canRenew").getAsString());
	}

	// ---- 7. the app's own links ----

	@Test
	public void entranceLinksOpenProductsAndReserveCodes() {
		login("13800138000", "abc123");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// MainActivity passes the PARAM_URI extra on as a VIEW intent, which the package manager
		// must resolve to EntranceActivity.
		MainActivity main = start(MainActivity.class,
				new Intent().putExtra("PARAM_URI", "htffundxjb://top_financial?fundId=TF0002"));
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(EntranceActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		// 可预约的产品去申请预约码，可买的去购买
		EntranceActivity entrance = start(EntranceActivity.class, view);
		waitUntil(entrance::isFinishing);
		startNext(entrance, TopFinancialApplyReservedCodeActivity.class);
		startNext(openUri("htffundxjb://top_financial?fundId=TF0003"), TopFinancialApplyToPurchaseActivity.class);
		TopFinancialDetailsWebViewActivity details = startNext(openUri(
				"htffundxjb://top_financial_details?fundId=TF0001"), TopFinancialDetailsWebViewActivity.class);
		assertTrue(details.getIntent().getStringExtra(WebViewActivity.EXTRA_LINK).endsWith("tf/details/TF0001.html"));
		TopFinancialChooseReservedCodeActivity choose = startNext(openUri("htffundxjb://reserve_code"),
				TopFinancialChooseReservedCodeActivity.class);
		assertTrue(screenText(choose).contains("YY150601达丰稳盈2号"));
		// 不存在的产品：提示后关闭，不打开页面
		ShadowToast.reset();
		EntranceActivity unknown = openUri("htffundxjb://top_financial?fundId=TF9999");
		assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
		// No screen is started for a product the server does not know.
		assertNull(shadowOf(unknown).getNextStartedActivity());
	}
}
