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
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dradafen.mobile.ec.bean.DQBProductInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.dqb.DQBAssetsDetailActivity;
import com.dradafen.mobile.ec.ui.dqb.DQBAssetsHistoryDetailActivity;
import com.dradafen.mobile.ec.ui.dqb.DQBAssetsListActivity;
import com.dradafen.mobile.ec.ui.dqb.DQBHistoryListActivity;
import com.dradafen.mobile.ec.ui.dqb.DQBHome;
import com.dradafen.mobile.ec.ui.dqb.DQBProductDetailsActivity;
import com.dradafen.mobile.ec.ui.dqb.DQBProductsListActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FixedTermApi;
import stubserver.Json;
import stubserver.XjbApi;

public class DqbTest extends AppTestCase {

	/** Nothing in the program hosts DQBHome (a list fragment); the test gives it a screen of its own. */
	public static class HomeHost extends SimpleSinglePaneActivity {
		@Override
		protected Fragment createFragment() {
			return new DQBHome();
		}
	}

	private static BaseListFragment<?, ?> list(Activity activity) {
		return (BaseListFragment<?, ?>) ((SimpleSinglePaneActivity) activity).getSupportFragmentManager()
				.findFragmentByTag("single_pane");
	}

	/** Taps the row of the list that shows this item (the list's own header is row 0). */
	private static void tapRow(Activity activity, int item) {
		ListView rows = list(activity).listView.getRefreshableView();
		rows.performItemClick(rows.getChildAt(item + 1), item + 1, 0);
	}

	/** Logs in and opens the DQB home; its four products are loaded. */
	private HomeHost home(String account, String password) {
		shadowOf(login(account, password)).clearNextStartedActivities();
		HomeHost home = start(HomeHost.class);
		waitUntil(() -> list(home).adapter.getCount() == 4);
		return home;
	}

	/** Opens the product of this home row; waits for its details. */
	private DQBProductDetailsActivity details(HomeHost home, int row) {
		tapRow(home, row);
		DQBProductDetailsActivity details = next(home, DQBProductDetailsActivity.class);
		waitUntil(() -> screenText(details).contains("到账"));
		return details;
	}

	/** Types the amount and taps 购买; returns the trade password dialog if one opens. */
	private Dialog buy(DQBProductDetailsActivity details, String amount) {
		ShadowDialog.reset();
		((EditText) details.findViewById(R.id.quantity)).setText(amount);
		details.findViewById(R.id.purchase).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private JsonArray holdings(String custNo) {
		return Json.arr(Json.obj(server.data("fixedterm"), "holdings"), custNo);
	}

	private String balance(String custNo) {
		return Json.money(XjbApi.account(server, custNo), "balance").toPlainString();
	}

	@Test
	public void homeListsProductsAndTheProductListPages() {
		HomeHost home = home("13800138000", "abc123");
		assertTrue(screenText(home).contains("定期宝30天第1期|已有128人购买|4.50%|30天"));
		home.findViewById(R.id.enterProductList).performClick();
		DQBProductsListActivity all = next(home, DQBProductsListActivity.class);
		waitUntil(() -> list(all).adapter.getCount() == 10);
		assertTrue(screenText(all).contains("定期宝产品"));
		// 列表底部的“加载更多”取第二页
		ListView rows = list(all).listView.getRefreshableView();
		View more = null;
		for (int i = rows.getAdapter().getCount() - 1; more == null; i--) {
			View row = rows.getAdapter().getView(i, null, rows);
			more = row.findViewById(R.id.ask_for_more) != null ? row : null;
		}
		// 网络断开时加载失败，再点一次取的仍是第二页
		View footer = more;
		offline(() -> {
			int toasts = ShadowToast.shownToastCount();
			footer.performClick();
			waitUntil(() -> ShadowToast.shownToastCount() > toasts);
		});
		more.performClick();
		waitUntil(() -> list(all).adapter.getCount() == 12);
		assertEquals("定期宝365天第12期", ((DQBProductInfo) list(all).adapter.getItem(11))
				.getFundPerName());
		assertEquals(View.GONE, more.getVisibility());
		// 售罄的产品带“已售罄”标记，在售的不带
		assertEquals(View.VISIBLE, list(all).adapter.getView(4, null, rows).findViewById(R.id.tagImage).getVisibility());
		assertEquals(View.GONE, list(all).adapter.getView(2, null, rows).findViewById(R.id.tagImage).getVisibility());
	}

	@Test
	public void buyingMovesMoneyFromXjbIntoAHolding() {
		HomeHost home = home("13800138000", "abc123");
		DQBProductDetailsActivity details = details(home, 2);
		assertTrue(screenText(details).contains("5.20%|预期收益0元|90天|已有342人购买|1000.00元起购|单笔最高100000.00元"));
		buy(details, "5000");
		assertTrue(screenText(details).contains("预期收益64.1元"));
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TradePasswordDialog);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains("您将使用现金宝购买定期宝90天第3期，金额5000.00元"));
		tradePassword("147258");
		UserOperationSucceedActivity done = next(details, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("您已成功购买定期宝90天第3期，金额5000.00元"));
		assertTrue(screenText(done).contains("购买成功"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
				shadowOf(done).getResultCode(), null);
		assertTrue(details.isFinishing());

		assertEquals("7345.67", balance("100000001"));
		JsonObject holding = holdings("100000001").get(2).getAsJsonObject();
		assertEquals("5000", Json.str(holding, "mount"));
		JsonObject trade = FixedTermApi.trades(server, "100000001").get(2).getAsJsonObject();
		assertEquals(Json.str(trade, "serialNo"), Json.str(holding, "serialNo"));
		assertEquals("343", Json.str(Json.arr(server.data("fixedterm"), "products").get(2).getAsJsonObject(), "buyers"));
		// 新的持有出现在“我的定期宝”
		home.findViewById(R.id.enterMyAssets).performClick();
		DQBAssetsListActivity assets = next(home, DQBAssetsListActivity.class);
		waitUntil(() -> list(assets).adapter.getCount() == 2);
		assertTrue(screenText(assets).startsWith("21.36|10021.36|定期宝90天第3期|"));
	}

	@Test
	public void myAssetsAndAHoldingsDetails() {
		HomeHost home = home("13800138000", "abc123");
		home.findViewById(R.id.enterMyAssets).performClick();
		DQBAssetsListActivity assets = next(home, DQBAssetsListActivity.class);
		waitUntil(() -> list(assets).adapter.getCount() == 1);
		// 30 天前起息的 5000 元：已得收益 5000×5.2%×30/365，还有 60 天到期
		assertTrue(screenText(assets).contains("21.36|5021.36|定期宝90天第3期|61天后到期|5.20%|5,000.00|21.36|返回|我的定期宝|历史"));
		tapRow(assets, 0);
		DQBAssetsDetailActivity detail = next(assets, DQBAssetsDetailActivity.class);
		assertTrue(screenText(detail).contains("定期宝90天第3期|5.20%|90天|起息日|"));
		assertTrue(screenText(detail).contains("本金（元）|5,000.00"));
	}

	@Test
	public void historyAndAPastHoldingsDetails() {
		HomeHost home = home("13800138000", "abc123");
		home.findViewById(R.id.enterMyAssets).performClick();
		DQBAssetsListActivity assets = next(home, DQBAssetsListActivity.class);
		waitUntil(() -> list(assets).adapter.getCount() == 1);
		assets.findViewById(R.id.btn_actionbar_right).performClick();
		DQBHistoryListActivity history = next(assets, DQBHistoryListActivity.class);
		waitUntil(() -> list(history).adapter.getCount() == 1);
		assertTrue(screenText(history).contains("125.75|定期宝90天第8期|90天|2015-01-05|5.10%|10,000.00|125.75|返回|历史记录"));
		tapRow(history, 0);
		DQBAssetsHistoryDetailActivity detail = next(history, DQBAssetsHistoryDetailActivity.class);
		assertTrue(screenText(detail).contains("交易日期|2015-01-05|起息日|2015-01-06|到期日|2015-04-06"));
	}

	@Test
	public void amountRulesAndTheBalanceStopThePurchase() {
		HomeHost home = home("13800138000", "abc123");
		DQBProductDetailsActivity details = details(home, 2);
		String[][] cases = { { "100001", "购买金额不能高于100000.00元" }, { "500", "购买金额不能低于1000.00元" },
				{ "2500", "购买金额须为1000元的整数倍" } };
		for (String[] amountAndToast : cases) {
			assertNull(buy(details, amountAndToast[0]));
			assertEquals(amountAndToast[1], ShadowToast.getTextOfLatestToast());
		}
		// 余额 12345.67 元，买 13000 元由后台拒绝
		buy(details, "13000");
		waitUntil(() -> "现金宝可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, Json.obj(server.data("trade"), "pending").size());
		assertEquals("12345.67", balance("100000001"));
	}

	@Test
	public void aWrongTradePasswordBuysNothingUntilRetried() {
		HomeHost home = home("13800138000", "abc123");
		DQBProductDetailsActivity details = details(home, 0);
		buy(details, "1000");
		tradePassword("111111");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("交易密码错误，请重新输入", shadowOf(alert).getMessage().toString());
		assertEquals("12345.67", balance("100000001"));
		assertEquals(2, holdings("100000001").size());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tradePassword("147258");
		next(details, UserOperationSucceedActivity.class);
		assertEquals("11345.67", balance("100000001"));
		assertEquals(3, holdings("100000001").size());
	}

	@Test
	public void saleStatusAndCustomerTypeDecideTheBuyButton() {
		HomeHost home = home("13800138000", "abc123");
		// 已买过定期宝的客户不能买新客专享，即将开售的产品还不能买
		Button newcomers = (Button) details(home, 1).findViewById(R.id.purchase);
		assertFalse(newcomers.isEnabled());
		assertEquals("新客专享", newcomers.getText().toString());
		Button coming = (Button) details(home, 3).findViewById(R.id.purchase);
		assertFalse(coming.isEnabled());
		assertEquals("6月18日10:00开售", coming.getText().toString());
		// 没买过定期宝的客户可以买新客专享
		HomeHost newcomer = home("13900139000", "lisi8888");
		assertTrue(details(newcomer, 1).findViewById(R.id.purchase).isEnabled());
	}

	@Test
	public void withoutABankCardAProductAsksToBindOne() {
		HomeHost home = home("13700137000", "wangwu123");
		// 首页在账户没有银行卡时记下的状态
		ApiClient.bankCardCount = 0;
		tapRow(home, 2);
		assertEquals("您还未绑卡，请先去绑卡", ShadowToast.getTextOfLatestToast());
		next(home, SetTradePasswordActivity.class);
	}
}
