/*
 * Robolectric tests cover fund browsing: the fund tab of MainActivity, FundRouterActivity pages
 * chosen by the param_type_target_page extra, fund details, search, following and sharing, all
 * served by the stub server. The helpers reach the list under the pull-to-refresh view, unwrap its
 * header adapter to read the rows, and move the main looper on with idle, idleFor and settle until
 * requests answer. Taps go through the views that show a text, touch events or ListView clicks.
 * Results are checked on screen, in started intents and in the stub's per-customer collect data.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.fund.FundDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundQuery;
import com.dradafen.mobile.ec.ui.fund.FundRouterActivity;
import com.dradafen.mobile.ec.ui.fund.FundSearchActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.widget.linegraph.LineGraph;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FundApi;

public class FundBrowseTest extends AppTestCase {

	private MainActivity fundTab() {
		// Each call starts a new MainActivity, so tests can open the tab again after a login and
		// see it with the new state.
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// Runs the posted work of the tab switch, so the fund tab's views exist before the test
		// looks for them.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private FundRouterActivity router(int page) {
		// 3 opens the recommend page and 8 the followed funds; allFundsFilterByTypeAndText starts
		// page 1 and replaces its content.
		return start(FundRouterActivity.class, new Intent().putExtra("param_type_target_page", page));
	}

	private static ListView list(Activity activity) {
		// The pull-to-refresh wrapper under generic_list holds the ListView whose adapter the row
		// helpers read.
		return ((PullToRefreshListView) activity.findViewById(R.id.generic_list)).getRefreshableView();
	}

	/** The list's own rows (without headers and footers). */
	private static List<Object> rows(Activity activity) {
		Adapter adapter = list(activity).getAdapter();
		// Headers and footers, such as the load-more row, come from the wrapping adapter, so only
		// the wrapped one gives the fund rows.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i));
		}
		return rows;
	}

	private static List<String> fundIds(Activity activity) {
		List<String> ids = new ArrayList<String>();
		for (Object row : rows(activity)) {
			// Rows are either FundBriefInfo or FinancialQueryInfo, depending on the list; any
			// other row type fails the cast.
			ids.add(row instanceof FundBriefInfo ? ((FundBriefInfo) row).getFundId() : ((FinancialQueryInfo) row).getFundId());
		}
		return ids;
	}

	/** How many funds the list's charts have values for (FundChooseAdapter's yields). */
	private static int chartCount(Activity activity) {
		try {
			// The private yields field holds the values the row charts draw; it is read by
			// reflection, and a list without a header wrapper would fail the cast.
			Adapter adapter = ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
			Field yields = adapter.getClass().getDeclaredField("yields");
			yields.setAccessible(true);
			// A null field means no chart values have arrived yet and counts as 0.
			return yields.get(adapter) == null ? 0 : ((List<?>) yields.get(adapter)).size();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the screen's other requests answer and its views lay out. */
	private void settle() {
		// Ten rounds of 20 ms looper time and 30 ms real sleep, about 300 ms in all, give requests
		// on other threads real time to answer while their posted results keep being run.
		for (int i = 0; i < 10; i++) {
			idleFor(20);
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idleFor(20);
	}

	/** Taps the view of the screen that shows exactly this text, once the screen's requests have been answered. */
	private void tap(Activity activity, String text) {
		// Finishes the outstanding requests and runs their results first, so views that only
		// appear once data is in can be found.
		finishRequests();
		shadowOf(Looper.getMainLooper()).idle();
		tap(activity.getWindow().getDecorView(), text);
	}

	private static void tap(View root, String text) {
		View found = find(root, text);
		if (found == null) {
			throw new AssertionError("nothing shows " + text);
		}
		found.performClick();
	}

	/** Lets the view stop scrolling, goes to its top and pulls it down, as a finger does. */
	private void pull(View view) {
		// One second of looper time lets any running scroll settle, so the pull starts from rest.
		idleFor(1000);
		((PullToRefreshBase<?>) view).getRefreshableView().scrollTo(0, 0);
		// All events carry the same time; the finger goes down at y 10 and moves down in 40 px
		// steps to y 800, enough to pass the refresh threshold.
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 800; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 800, 0));
	}

	/** Taps the load-more row under the list once the screen's requests have been answered. */
	private void loadMore(Activity activity) {
		// The load-more footer exists only once the first page is in, so requests are finished
		// first; its parent is the clickable row.
		finishRequests();
		shadowOf(Looper.getMainLooper()).idle();
		((View) activity.findViewById(R.id.ask_for_more).getParent()).performClick();
	}

	/** Taps the image of the banner at the position. */
	private void tapBanner(ViewPager banners, int position) {
		// Without a smooth scroll the page shows at once; 100 ms of looper time then lets the
		// pager lay it out.
		banners.setCurrentItem(position, false);
		idleFor(100);
		for (int i = 0; i < banners.getChildCount(); i++) {
			View page = banners.getChildAt(i);
			// The pager keeps neighbouring pages as children too, so the shown page is the one
			// whose left edge matches the pager's scroll.
			if (page.getLeft() == banners.getScrollX()) {
				page.findViewById(R.id.fund_nozero_iv).performClick();
				return;
			}
		}
		throw new AssertionError("banner " + position + " is not shown");
	}

	private FundDetailsActivity details(String fundId) {
		FundDetailsActivity details = start(FundDetailsActivity.class, new Intent().putExtra("params_fundid", fundId));
		// 赎回确认 shows once the fund has loaded; settle then lets the chart and the other requests
		// answer.
		waitText(details, "赎回确认");
		settle();
		return details;
	}

	private JsonArray collects(String custNo) {
		// Follows are stored per customer number; the array is null for a customer with none.
		return server.data("fund").getAsJsonObject("collects").getAsJsonArray(custNo);
	}

	@Test
	public void fundTabPicksTheListByLoginState() {
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		// Logged out, the list has no column header row and shows the first page of 10 funds.
		assertFalse(screenText(main).contains("基金名称"));
		assertEquals(10, rows(main).size());

		login("13800138000", "abc123");
		MainActivity again = fundTab();
		// Logged in, each row shows the fund code after the name, here 200101.
		waitText(again, "达丰价值精选股票200101");
		assertTrue(screenText(again).contains("基金名称|单位净值|日涨幅|近一月|近三月|近一年"));
		// the reorder guide shows once
		assertTrue(PreferencesHelper.getBooleanPreference(again, "preferences_fund_procudt_reorder_guide"));
		// The guide opens as a dialog on this first logged-in visit, and the preference records
		// that it has been shown.
		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide.isShowing());
		// a tap anywhere on the mask closes it
		((View) find(guide.getWindow().getDecorView(), "按住这里拖动，可以调整排序").getParent()).performClick();
		// Runs the posted dismissal before checking that the guide is closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(guide.isShowing());
		MainActivity later = fundTab();
		waitText(later, "达丰价值精选股票200101");
		// The latest dialog is still the old guide, so opening the tab again did not show a new
		// one.
		assertTrue(guide == ShadowDialog.getLatestDialog());
	}

	@Test
	public void recommendShowsBannersFundsAndOpensThem() {
		FundRouterActivity recommend = router(3);
		waitText(recommend, "净值日期：2015-06-05");
		assertTrue(screenText(recommend).contains("基金推荐"));
		// The recommend page lists funds in the stub's recommend order, not by code.
		assertEquals(List.of("200201", "200101", "200401", "200301"), fundIds(recommend));
		ViewPager banners = (ViewPager) recommend.findViewById(R.id.fund_recommend_vp);
		assertEquals(3, banners.getAdapter().getCount());
		// the first banner is a fund's
		tapBanner(banners, 0);
		// Banner 0 opens the details of fund 200201; the intent is only read here, not started.
		assertEquals("200201", shadowOf(recommend).getNextStartedActivity().getStringExtra("params_fundid"));

		tapRow(recommend, "达丰成长精选混合");
		FundDetailsActivity details = startNext(recommend, FundDetailsActivity.class);
		waitText(details, "基金经理：王建华");
	}

	@Test
	public void fundListsByTypeWithPaging() {
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		assertEquals(10, rows(main).size());
		// the rows' charts get the listed funds' values
		waitUntil(() -> chartCount(main) == 10);
		loadMore(main);
		waitUntil(() -> rows(main).size() == 12 && chartCount(main) == 12);
		// After the last page the load-more row hides itself.
		assertEquals(View.GONE, ((View) main.findViewById(R.id.ask_for_more).getParent()).getVisibility());

		// Each type tab replaces the rows with that type's funds, e.g. two bond funds.
		tap(main, "债券型");
		waitUntil(() -> fundIds(main).equals(List.of("200401", "200402")));
		tap(main, "其他");
		waitUntil(() -> fundIds(main).equals(List.of("200601", "200701", "200801")));
	}

	@Test
	public void productListSortsByTheTappedColumn() {
		login("13800138000", "abc123");
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票200101");
		tap(main, "近一年");
		// The first tap on the column puts 200201 first and a second tap puts 200301 first, so
		// tapping again changes the order.
		waitUntil(() -> fundIds(main).indexOf("200201") == 0);
		tap(main, "近一年");
		waitUntil(() -> fundIds(main).indexOf("200301") == 0);
		tap(main, "货币型");
		// The money tab shows a seven-day annualized column in place of the yearly one.
		waitText(main, "七日年化");
		tap(main, "七日年化");
		waitUntil(() -> fundIds(main).equals(List.of("200301", "200302")));
		tapRow(main, "达丰货币A");
		assertEquals("200301", shadowOf(main).getNextStartedActivity().getStringExtra("params_fundid"));
	}

	/** No screen of the app opens the all-funds list (FundQuery): it is hosted in the fund router. */
	@Test
	public void allFundsFilterByTypeAndText() {
		FundRouterActivity router = router(1);
		// FundQuery replaces the router's content here, so the test can reach it without a screen
		// that opens it.
		router.getSupportFragmentManager().beginTransaction()
				.replace(R.id.container_framelayout, new FundQuery()).commit();
		shadowOf(Looper.getMainLooper()).idle();
		waitText(router, "净值日期：2015-06-05");
		// Without a filter the query shows all 12 funds.
		waitUntil(() -> rows(router).size() == 12);
		tap(router, "全部");
		GridView types = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.fund_query_popup_gv);
		// Item 2 of the popup's type grid is the bond type, which holds 200401 and 200402.
		types.performItemClick(null, 2, 2);
		waitUntil(() -> fundIds(router).equals(List.of("200401", "200402")));
		((EditText) router.findViewById(R.id.fund_query_seach_et)).setText("可转");
		// The text filter applies on top of the type, leaving the one bond fund whose name
		// matches.
		waitUntil(() -> fundIds(router).equals(List.of("200402")));
	}

	@Test
	public void searchByCodeNameOrInitialsOpensDetails() {
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		tap(main, "搜索基金代码、名称或简拼");
		FundSearchActivity search = startNext(main, FundSearchActivity.class);
		EditText input = (EditText) search.findViewById(R.id.searchInput);
		input.setText("货币");
		// Moves the main looper 300 ms on, so work that the input posts for later has run before
		// the result is awaited.
		idleFor(300);
		waitText(search, "达丰添利货币");
		// 货币 matches by name and gives the two money funds.
		assertEquals(2, rows(search).size());
		// Initials, then a code, find single funds as well.
		input.setText("dfhs");
		idleFor(300);
		waitText(search, "达丰沪深300指数");
		input.setText("200402");
		idleFor(300);
		waitText(search, "达丰可转债债券");
		tapRow(search, "达丰可转债债券");
		// Picking a result closes the search screen and opens that fund's details.
		assertTrue(search.isFinishing());
		FundDetailsActivity details = startNext(search, FundDetailsActivity.class);
		waitText(details, "债券型");
	}

	@Test
	public void collectAndUncollectFromDetails() {
		login("13800138000", "abc123");
		FundDetailsActivity details = details("200101");
		details.findViewById(R.id.btn_actionbar_favorite).performClick();
		waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collects("100000001").toString().contains("200101"));
		FundRouterActivity collect = router(8);
		waitText(collect, "我的关注");
		// The collected 200101 is listed after the account's earlier follows 200201 and 200301.
		waitUntil(() -> fundIds(collect).equals(List.of("200201", "200301", "200101")));

		// The same button now removes the follow, both on the server and in the followed list.
		details.findViewById(R.id.btn_actionbar_favorite).performClick();
		waitUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(collects("100000001").toString().contains("200101"));
		FundRouterActivity again = router(8);
		waitUntil(() -> fundIds(again).equals(List.of("200201", "200301")));
	}

	@Test
	public void freeFeeFundsFromTheBanner() {
		FundRouterActivity recommend = router(3);
		waitText(recommend, "净值日期");
		ViewPager banners = (ViewPager) recommend.findViewById(R.id.fund_recommend_vp);
		tapBanner(banners, 2);
		FundRouterActivity freeFee = startNext(recommend, FundRouterActivity.class);
		waitText(freeFee, "达丰均衡优选混合（200202）");
		// Banner 2 opens the free-fee page, which lists each fund with its name, code and return
		// since launch.
		assertTrue(screenText(freeFee).contains("成立以来收益率：20.87%"));
		assertTrue(screenText(freeFee).contains("达丰稳健收益债券（200401）"));
		tapRow(freeFee, "达丰稳健收益债券");
		assertEquals("200401", shadowOf(freeFee).getNextStartedActivity().getStringExtra("params_fundid"));
		tap(freeFee, "历史");
		// The history link is opened as a web page under the stub server's address.
		assertEquals(server.baseUrl() + "common/fund_zero_history.html",
				shadowOf(freeFee).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_LINK));
		tap(freeFee, "分享");
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "短信分享");
		// The SMS share body names the page's funds in list order.
		assertTrue(shadowOf(freeFee).getNextStartedActivity().getStringExtra("sms_body").contains("达丰均衡优选混合、达丰稳健收益债券"));
	}

	@Test
	public void detailsShowInfoChartRatesAndEstimate() {
		FundDetailsActivity details = details("200101");
		String text = screenText(details);
		for (String shown : new String[] { "达丰价值精选股票", "2.3456(06-05)", "134.56%", "+0.85%", "2.3655", "股票型",
				"2008-04-22", "0.60%", "基金经理：王建华", "任职日期：2010-03-15", "持有7天以内|1.50%", "确认份额" }) {
			assertTrue(shown + " in " + text, text.contains(shown));
		}
		LineGraph graph = (LineGraph) details.findViewById(R.id.lineGraph);
		List<Float> month = graph.getLineValueList();
		// The month chart ends with the current NAV, 2.3456.
		assertEquals(2.3456f, month.get(month.size() - 1), 0.00001);
		((RadioGroup) details.findViewById(R.id.fund_details_type_tab)).check(R.id.fund_details_profit_3y);
		// The three-year tab loads more than 200 points, so the chart has been replaced.
		waitUntil(() -> graph.getLineValueList().size() > 200);
		// a year back the NAV was nav / (1 + yearProfit)
		assertEquals(2.3456 / 1.452, graph.getLineValueList().get(0), 0.001);
		// pulling the screen loads the fund again
		FundApi.fund(server, "200101").addProperty("nav", 2.4);
		// The stub's NAV is changed first, so the new value 2.4 can show only if the pull loads
		// the fund again.
		pull(details.findViewById(R.id.fund_details_sv));
		waitText(details, "2.400(06-05)");
	}

	@Test
	public void detailsOpenIncomeManagerAndShare() {
		FundDetailsActivity details = details("200101");
		details.findViewById(R.id.fund_details_income).performClick();
		FundRouterActivity income = startNext(details, FundRouterActivity.class);
		waitText(income, "2015-06-05");
		// Income history pages hold 20 days each; one more page makes 40.
		assertEquals(20, rows(income).size());
		loadMore(income);
		waitUntil(() -> rows(income).size() == 40);

		details.findViewById(R.id.manager_info_base_layout).performClick();
		FundRouterActivity manager = startNext(details, FundRouterActivity.class);
		waitText(manager, "基金经理：王建华");
		// pulling the manager list ends its refresh
		PullToRefreshListView managers = (PullToRefreshListView) manager.findViewById(R.id.generic_list);
		// The manager list starts a refresh on the pull and ends it within one second of looper
		// time.
		pull(managers);
		assertTrue(managers.isRefreshing());
		idleFor(1000);
		assertFalse(managers.isRefreshing());

		details.findViewById(R.id.btn_actionbar_share).performClick();
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap(bar.getContentView(), "短信分享");
		Intent sms = shadowOf(details).getNextStartedActivity();
		// The share text carries the fund's name, code and yearly return, 45.20% as in the
		// details.
		assertTrue(sms.getStringExtra("sms_body").contains("达丰价值精选股票(200101)，近一年收益45.20%"));
	}

	@Test
	public void moneyAndClosedFundsShowTheirOwnDetails() {
		FundDetailsActivity money = details("200301");
		assertTrue(screenText(money).contains("七日年化"));
		// A money fund hides the estimate, the redemption fee and the mip button.
		assertEquals(View.GONE, money.findViewById(R.id.fund_details_reckon_layout).getVisibility());
		assertEquals(View.GONE, money.findViewById(R.id.redeemfee_layout).getVisibility());
		assertEquals(View.GONE, money.findViewById(R.id.fund_details_mip_bt).getVisibility());
		FundDetailsActivity closed = details("200402");
		// 200402 shows no purchase button.
		assertEquals(View.GONE, closed.findViewById(R.id.fund_details_pruchase_bt).getVisibility());
	}

	@Test
	public void followedTabNeedsALogin() {
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		tap(main, "关注");
		waitText(main, "您还没有关注任何基金");
		// Logged out, the followed tab shows its empty text and starts no login screen.
		assertNull(shadowOf(main).getNextStartedActivity());

		login("13900139000", "lisi8888");
		MainActivity again = fundTab();
		waitText(again, "达丰价值精选股票200101");
		tap(again, "关注");
		// The second account follows no funds, so its tab is empty too.
		waitText(again, "您还没有关注任何基金");
	}

	@Test
	public void collectingLoggedOutLogsInFirst() {
		FundDetailsActivity details = details("200101");
		details.findViewById(R.id.btn_actionbar_favorite).performClick();
		// Following while logged out starts LoginActivity instead of calling the server.
		Intent toLogin = shadowOf(details).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		login("13800138000", "abc123");
		// Logs in, then hands the login screen's result back with the same extras, so the details
		// screen goes on with the follow it started.
		shadowOf(details).receiveResult(toLogin, Activity.RESULT_OK,
				new Intent().putExtras(toLogin.getExtras()));
		waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collects("100000001").toString().contains("200101"));
	}

	@Test
	public void unfollowingAFundTheServerNoLongerHoldsIsRefused() {
		login("13800138000", "abc123");
		FundDetailsActivity details = details("200201");
		// 200201 is already followed by this account, so the box shows checked once loaded.
		waitUntil(() -> ((CheckBox) details.findViewById(R.id.btn_actionbar_favorite)).isChecked());
		// Entry 0 of the stored follows is removed, so the server no longer holds the follow the
		// screen still shows.
		collects("100000001").remove(0);
		details.findViewById(R.id.btn_actionbar_favorite).performClick();
		waitUntil(() -> "您未关注该基金".equals(ShadowToast.getTextOfLatestToast()));
		// The refused unfollow leaves the box checked.
		assertTrue(((CheckBox) details.findViewById(R.id.btn_actionbar_favorite)).isChecked());
	}
}
