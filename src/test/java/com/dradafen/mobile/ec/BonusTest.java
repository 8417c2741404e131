/*
 * Drives the bonus flow of my assets through the real screens against the stub server, and then
 * checks the server's account and trade records. openBonuses logs in, drops whatever screens the
 * login started and walks from my assets to the bonus list. openRow turns a bonus name into a
 * list-item click that opens its details. Each test then presses the details button, answers the
 * trade-password dialog and waits for the result screen, because the receiving is asynchronous.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.account.AccountRouterActivity;
import com.dradafen.mobile.ec.ui.account.BonusDetailsActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.TradeApi;
import stubserver.XjbApi;

/** The bonuses of my assets: the list, a bonus's details and receiving it into the cash account. */
public class BonusTest extends AppTestCase {

	@Test
	public void receiveABonusIntoTheCashAccount() {
		// The list must begin with the unexpired, unreceived bonuses: first the invite bonus,
		// valid until 59 days from today, then the 20.00 one.
		AccountRouterActivity list = openBonuses("13800138000", "abc123");
		// 已过期、已领取的红包不在列表里
		assertTrue(screenText(list).startsWith("邀请好友红包|有效期至|" + LocalDate.now().plusDays(59) + "|20.00|新手红包"));
		assertFalse(screenText(list).contains("端午节红包") || screenText(list).contains("首次充值红包"));
		BonusDetailsActivity details = openRow(list, "新手红包");
		assertTrue(screenText(details).startsWith("新手红包|10.00|红包类型|现金红包|红包来源|注册奖励|有效期至|"));
		details.findViewById(R.id.bonus_details_sure_bt).performClick();
		// The password dialog's text must name both the bonus and the 10.00 amount that goes into
		// the cash account.
		assertTrue(tradePassword("147258").contains("领取新手红包\n金额：10.00元，存入现金宝"));
		waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
		UserOperationSucceedActivity done = startNext(details, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("红包领取成功，10.00元已存入现金宝"));
		// 12355.67 is the 12345.67 this account holds at the start plus the 10.00 bonus. The trade
		// appended last must be the receipt, kind 970.
		assertEquals(new BigDecimal("12355.67"), Json.money(XjbApi.account(server, "100000001"), "balance"));
		JsonArray trades = TradeApi.trades(server);
		JsonObject trade = trades.get(trades.size() - 1).getAsJsonObject();
		assertEquals("970|领取红包|新手红包|交易成功", Json.str(trade, "apKind") + "|" + Json.str(trade, "title") + "|"
				+ Json.str(trade, "remark") + "|" + Json.str(trade, "tradeSt"));
		// Handing the success screen's result back to the details screen makes the details screen
		// finish.
		shadowOf(details).receiveResult(done.getIntent(), Activity.RESULT_OK, null);
		assertTrue(details.isFinishing());

		// 回到列表：领过的红包不再出现
		AccountRouterActivity again = openBonuses("13800138000", "abc123");
		assertFalse(screenText(again).contains("新手红包"));
	}

	/** Without a bound card a bonus is not received; a bonus already received is refused (10002). */
	@Test
	public void aBonusNeedsACardAndIsReceivedOnce() {
		AccountRouterActivity list = openBonuses("13900139000", "lisi8888");
		BonusDetailsActivity details = openRow(list, "新手红包");
		// The card count is a static on ApiClient. With 0 the details button stops at a toast and
		// never shows the password dialog.
		ApiClient.bankCardCount = 0;
		details.findViewById(R.id.bonus_details_sure_bt).performClick();
		assertEquals("请先绑定银行卡后再领取红包", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() == null);

		ApiClient.bankCardCount = 2;
		details.findViewById(R.id.bonus_details_sure_bt).performClick();
		tradePassword("258369");
		waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
		// Pressing again after a successful receipt must be refused by the server. The balance
		// then shows that the 10.00 was credited only once.
		details.findViewById(R.id.bonus_details_sure_bt).performClick();
		waitUntil(() -> "该红包已领取".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(new BigDecimal("50010.00"), Json.money(XjbApi.account(server, "100000002"), "balance"));
	}

	// ---- helpers ----

	/** Logs in and opens my bonuses from my assets. */
	private AccountRouterActivity openBonuses(String account, String password) {
		Activity login = login(account, password);
		// The loop pops every activity the login queued, so the startNext calls that follow see
		// only the screens this helper opens.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// 登录后的手势密码设置页不在这里走
		}
		MyAssetActivity assets = start(MyAssetActivity.class);
		waitUntil(() -> find(assets.getWindow().getDecorView(), "我的红包") != null);
		View row = find(assets.getWindow().getDecorView(), "我的红包");
		// The label itself has no listener, so climb to the first ancestor that has one. This
		// relies on some ancestor of the label having a listener.
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		AccountRouterActivity bonuses = startNext(assets, AccountRouterActivity.class);
		// The list is ready only once a row's "valid until" label has been bound.
		waitUntil(() -> find(bonuses.getWindow().getDecorView(), "有效期至") != null);
		return bonuses;
	}

	private BonusDetailsActivity openRow(Activity list, String name) {
		View row = find(list.getWindow().getDecorView(), name);
		// Climb from the label to the row that sits directly in the ListView, because item clicks
		// are keyed by that row's position.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView listView = (ListView) row.getParent();
		int position = listView.getPositionForView(row);
		// The position is passed as the item id as well.
		listView.performItemClick(row, position, position);
		return startNext(list, BonusDetailsActivity.class);
	}

}
