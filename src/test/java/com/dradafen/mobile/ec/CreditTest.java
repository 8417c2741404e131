/*
 * Exercises the credit-card screens against the stub server: listing, adding, managing, repaying
 * and the bill history. Each test starts from openCredits, which logs in and follows the home
 * screen's credit button. Small helpers find views by their shown text and click them, open
 * list-row actions, pick options on the single-choice screen and hand results back to the screen
 * that opened them. Assertions then read the server's credit, cash-account and trade data
 * directly, so they check what reached the server and not just what the screens show.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.credit.CreditAddStepOneActivity;
import com.dradafen.mobile.ec.ui.credit.CreditAddStepTwoActivity;
import com.dradafen.mobile.ec.ui.credit.CreditBillAndPayHistoryActivity;
import com.dradafen.mobile.ec.ui.credit.CreditChannelActivity;
import com.dradafen.mobile.ec.ui.credit.CreditDetailsActivity;
import com.dradafen.mobile.ec.ui.credit.CreditRepayActivity;
import com.dradafen.mobile.ec.ui.credit.CreditRepayDetailActivity;
import com.dradafen.mobile.ec.ui.credit.CreditRepaySuccessActivity;
import com.dradafen.mobile.ec.ui.credit.CreditServiceActivity;
import com.dradafen.mobile.ec.ui.security.BankcardSecurityOptionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import exocr.bankcard.CardRecoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Json;
import stubserver.QueryApi;

public class CreditTest extends AppTestCase {

	/** Logs in and opens the credit cards from the cash account home's button. */
	private CreditServiceActivity openCredits(String account, String password) {
		Activity login = login(account, password);
		// Pops every activity the login queued, so later next or startNext calls see only screens
		// this class opens.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// 登录后的手势密码设置页不在这里走
		}
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> main.findViewById(R.id.home_cr_btn) != null);
		main.findViewById(R.id.home_cr_btn).performClick();
		return startNext(main, CreditServiceActivity.class);
	}

	/** 张三's two cards, listed. */
	private CreditServiceActivity credits() {
		CreditServiceActivity credits = openCredits("13800138000", "abc123");
		waitUntil(() -> screenText(credits).contains("中信银行") && screenText(credits).contains("招商银行"));
		return credits;
	}

	/** The repay screen of the card of this bank, opened by its list row, with the limit shown. */
	private CreditRepayActivity repay(CreditServiceActivity credits, String bank) {
		click(credits.getWindow().getDecorView(), bank);
		// The repay screen is usable only once the limit line has arrived from the server.
		CreditRepayActivity repay = next(credits, CreditRepayActivity.class);
		waitUntil(() -> screenText(repay).contains("本次最多可还"));
		return repay;
	}

	private static void submit(CreditRepayActivity repay, String amount) {
		((EditText) repay.findViewById(R.id.credit_repay_money)).setText(amount);
		repay.findViewById(R.id.credit_repay_sure_bt).performClick();
	}

	/** Picks an option of the choice screen that the given screen opened. */
	private void choose(Activity from, int index) {
		MakeSingleChoiceActivity choice = startNext(from, MakeSingleChoiceActivity.class);
		ListView list = (ListView) choice.findViewById(R.id.singlechoice_list);
		// Clicks the text view of the row the adapter builds at that index, rather than performing
		// a list-item click, so the choice goes through the row's own listener.
		list.getAdapter().getView(index, null, list).findViewById(android.R.id.text1).performClick();
		returnResult(from, choice);
	}

	/** Clicks the button, row or list item that shows this text. */
	private static void click(View root, String text) {
		View view = find(root, text);
		assertTrue("no view shows " + text, view != null);
		while (!view.hasOnClickListeners()) {
			// A row inside an AdapterView reacts to an item click, not a view click, so the item
			// click is performed with the adapter's id and the method stops there. Otherwise the
			// first ancestor that has a listener is clicked.
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The list row that shows this text. */
	private static View row(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		// Assumes the text lies inside a list. The view returned is the direct child of the
		// AdapterView.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Opens the history or the details of a card from the actions of its list row. */
	private <T extends Activity> T rowAction(CreditServiceActivity credits, String bank, String action, Class<T> type) {
		// A row's actions show only after its details button is pressed. The button is pressed
		// only when the action is not already visible, so an expanded row is not toggled closed.
		if (find(row(credits, bank), action) == null) {
			row(credits, bank).findViewById(R.id.credit_service_style_details_btn).performClick();
		}
		waitUntil(() -> find(credits.getWindow().getDecorView(), action) != null);
		click(credits.getWindow().getDecorView(), action);
		return next(credits, type);
	}

	private static String dialogText() {
		return String.join("|", texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
	}

	private void waitToast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private String balance() {
		// Reads the cash account's balance straight from the stub data as plain text, so it can be
		// compared with strings such as 9345.67.
		return Json.money(Json.obj(Json.obj(server.data("xjb"), "accounts"), "100000001"), "balance").toPlainString();
	}

	private JsonObject card(String custNo, String id) {
		return Json.find(cards(custNo), "id", id);
	}

	private JsonArray cards(String custNo) {
		// Cards are kept per customer number, in an array inside the credit data.
		return Json.arr(Json.obj(server.data("credit"), "cards"), custNo);
	}

	@Test
	public void listsTheUsersCreditCards() {
		CreditServiceActivity credits = credits();
		assertTrue(screenText(credits), screenText(credits).contains("中信银行|4336 **** **** 7890|张三")
				&& screenText(credits).contains("招商银行|6225 **** **** 1234|张三"));
		// The action bar's right button is the add-card entry and must be visible.
		assertEquals(View.VISIBLE, credits.findViewById(R.id.ibtn_actionbar_right).getVisibility());
	}

	@Test
	public void addsACardThroughTheBankChooser() {
		CreditServiceActivity credits = credits();
		credits.findViewById(R.id.ibtn_actionbar_right).performClick();
		CreditAddStepOneActivity one = startNext(credits, CreditAddStepOneActivity.class);
		assertTrue(screenText(one).contains("请添加持卡人张三本人的信用卡"));
		// 扫描：识别不到卡号时输入框不变
		one.findViewById(R.id.scan).performClick();
		// The card recognizer returns no result here, so the number field must stay empty.
		returnResult(one, startNext(one, CardRecoActivity.class));
		EditText number = (EditText) one.findViewById(R.id.credit_add_setp1_certnum_et);
		assertEquals("", number.getText().toString());
		// 卡号前缀不属于任何一家银行：打开银行列表选择
		number.setText("6258091234567890");
		one.findViewById(R.id.credit_add_setp1_sure_bt).performClick();
		CreditChannelActivity channels = next(one, CreditChannelActivity.class);
		waitUntil(() -> screenText(channels).contains("工商银行"));
		click(channels.getWindow().getDecorView(), "工商银行");
		returnResult(one, channels);
		CreditAddStepTwoActivity two = startNext(one, CreditAddStepTwoActivity.class);
		assertTrue(screenText(two).contains("工商银行"));
		// The second step shows the number grouped in fours.
		assertEquals("6258 0912 3456 7890", ((EditText) two.findViewById(R.id.credit_add_bankacc)).getText().toString());
		two.findViewById(R.id.credit_add_auto_bt).performClick();
		choose(two, 9);
		assertTrue(screenText(two).contains("10日"));
		two.findViewById(R.id.credit_add_btn).performClick();
		UserOperationSucceedActivity done = next(two, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("信用卡添加成功"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		// Results are handed back innermost first, unwinding the screens in the reverse of the
		// order they were opened.
		returnResult(two, done);
		returnResult(one, two);
		returnResult(credits, one);
		waitUntil(() -> screenText(credits).contains("6258 **** **** 7890"));
		// Index 2 is the new card, the third after the two this customer already has.
		JsonObject card = cards("100000001").get(2).getAsJsonObject();
		assertEquals("002|1|10", Json.str(card, "bankNo") + "|" + Json.str(card, "alertTp") + "|" + Json.str(card, "alertDt"));
	}

	@Test
	public void changesTheReminderAndDeletesACard() {
		CreditServiceActivity credits = credits();
		CreditDetailsActivity details = rowAction(credits, "招商银行", "管理", CreditDetailsActivity.class);
		View root = details.getWindow().getDecorView();
		waitUntil(() -> screenText(details).contains("每月5日"));
		click(root, "还款提醒日");
		// Index 14 selects the 15th day of the month. It is saved to the server at once.
		choose(details, 14);
		waitUntil(() -> screenText(details).contains("每月15日"));
		assertEquals("1|15", Json.str(card("100000001", "2"), "alertTp") + "|" + Json.str(card("100000001", "2"), "alertDt"));
		// 关闭提醒
		click(root, "还款提醒");
		// The positive button confirms turning the reminder off, which hides the day row and
		// stores alertTp 0.
		answer(DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> !screenText(details).contains("还款提醒日"));
		assertEquals("0", Json.str(card("100000001", "2"), "alertTp"));
		// 删除
		details.findViewById(R.id.ibtn_actionbar_right).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) menu.getContentView().findViewById(android.R.id.list);
		// The first entry of the action bar's menu is the delete action, which asks for
		// confirmation.
		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		answer(DialogInterface.BUTTON_POSITIVE);
		waitUntil(details::isFinishing);
		returnResult(credits, details);
		waitUntil(() -> !screenText(credits).contains("招商银行"));
		// A deleted card is missing from the array, so the lookup yields null.
		assertEquals(null, card("100000001", "2"));
	}

	@Test
	public void repaysFromTheCashAccount() {
		CreditServiceActivity credits = credits();
		CreditRepayActivity repay = repay(credits, "中信银行");
		assertTrue(screenText(repay), screenText(repay).contains("12,345.67")
				&& screenText(repay).contains("本期应还5,500.00元,本次最多可还10,000.00元"));
		submit(repay, "3000");
		tradePassword("147258");
		CreditRepaySuccessActivity success = next(repay, CreditRepaySuccessActivity.class);
		assertTrue(screenText(success).contains("还款申请已提交，资金将转入您的中信银行信用卡"));
		success.findViewById(R.id.okBtn).performClick();
		returnResult(repay, success);
		assertTrue(repay.isFinishing());
		// 12345.67 − 3000.00 = 9345.67.
		assertEquals("9345.67", balance());
		JsonArray repays = Json.arr(Json.obj(server.data("credit"), "repays"), "100000001");
		// One repayment was already recorded and the new one is appended second, as 3000.00.
		assertEquals(2, repays.size());
		assertEquals("3000.00", Json.money(repays.get(1).getAsJsonObject(), "subAmt").toPlainString());
		assertEquals(2, QueryApi.trades(server, "100000001", QueryApi.CREDIT, "creditRepay").size());
		CreditBillAndPayHistoryActivity history = rowAction(credits, "中信银行", "还款记录", CreditBillAndPayHistoryActivity.class);
		waitUntil(() -> screenText(history).contains(Json.today()));
		// The new repayment shows in the history with today's date.
		assertTrue(screenText(history).contains("3,000.00|" + Json.today()));
	}

	@Test
	public void showsTheHistoryTheBillsAndTheBillDetail() {
		CreditServiceActivity credits = credits();
		CreditBillAndPayHistoryActivity history = rowAction(credits, "中信银行", "还款记录", CreditBillAndPayHistoryActivity.class);
		waitUntil(() -> screenText(history).contains("2015-05-20"));
		assertTrue(screenText(history), screenText(history).contains("中信银行|4336 **** **** 7890 张三|信用卡还款|3,000.00|2015-05-20"));
		CreditDetailsActivity details = rowAction(credits, "中信银行", "管理", CreditDetailsActivity.class);
		waitUntil(() -> screenText(details).contains("本期账单5,500.00元"));
		click(details.getWindow().getDecorView(), "还款记录");
		CreditBillAndPayHistoryActivity bills = next(details, CreditBillAndPayHistoryActivity.class);
		waitUntil(() -> screenText(bills).contains("2015-04-25"));
		assertTrue(screenText(bills), screenText(bills).contains("5,500.00|2015-06-25|3,000.00|2015-05-25|4,210.50|2015-04-25"));
		click(details.getWindow().getDecorView(), "账单查询");
		CreditRepayDetailActivity bill = next(details, CreditRepayDetailActivity.class);
		assertTrue(screenText(bill), screenText(bill).contains("信用额度|30,000.00|可用额度|24,500.00|本期应还金额|5,500.00|最低还款金额|550.00"));
		((ListView) bill.findViewById(android.R.id.list)).setSelection(6);
		waitUntil(() -> screenText(bill).contains("本期已还金额|0.00|本期账单金额|5,500.00|账单日|2015-06-05"));
	}

	@Test
	public void addingChecksTheNumberAndSkipsTheChooserForAKnownBank() {
		CreditServiceActivity credits = credits();
		credits.findViewById(R.id.ibtn_actionbar_right).performClick();
		CreditAddStepOneActivity one = startNext(credits, CreditAddStepOneActivity.class);
		EditText number = (EditText) one.findViewById(R.id.credit_add_setp1_certnum_et);
		one.findViewById(R.id.credit_add_setp1_sure_bt).performClick();
		assertEquals("请输入信用卡卡号", ShadowToast.getTextOfLatestToast());
		// Five digits are too short for a card number, so the check fails on format. The empty
		// case was already caught with its own toast.
		number.setText("12345");
		one.findViewById(R.id.credit_add_setp1_sure_bt).performClick();
		waitToast("信用卡卡号格式不正确，请重新输入");
		// 中信银行的卡号：不经银行列表直接到第二步，已添加过的卡被拒绝
		number.setText("4336701234567890");
		one.findViewById(R.id.credit_add_setp1_sure_bt).performClick();
		CreditAddStepTwoActivity two = next(one, CreditAddStepTwoActivity.class);
		assertTrue(screenText(two).contains("中信银行"));
		// The card already exists, so adding it is refused and the customer keeps two cards.
		two.findViewById(R.id.credit_add_btn).performClick();
		waitToast("该信用卡已添加");
		assertEquals(2, cards("100000001").size());
	}

	@Test
	public void repayingChecksTheBalanceTheTradePasswordAndTheDailyLimit() {
		CreditServiceActivity credits = credits();
		CreditRepayActivity repay = repay(credits, "中信银行");
		// 20000 exceeds the 12,345.67 balance, so the screen refuses it at once with a toast,
		// before any password.
		submit(repay, "20000");
		assertEquals("还款金额超过可用余额", ShadowToast.getTextOfLatestToast());
		submit(repay, "100");
		tradePassword("111111");
		// A wrong password brings up an error dialog and moves no money. Dismissing it with the
		// positive button lets the password be entered again.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && dialogText().contains("交易密码错误，请重新输入"));
		assertEquals("12345.67", balance());
		answer(DialogInterface.BUTTON_POSITIVE);
		tradePassword("147258");
		CreditRepaySuccessActivity success = next(repay, CreditRepaySuccessActivity.class);
		assertEquals("12245.67", balance());
		success.findViewById(R.id.okBtn).performClick();
		returnResult(repay, success);
		// 当日已还的金额计入每日限额
		CreditRepayActivity again = repay(credits, "中信银行");
		// The daily limit of 10,000.00 minus the 100.00 already repaid today leaves 9,900.00.
		assertTrue(screenText(again).contains("本次最多可还9,900.00元"));
		// 9900.01 is one cent over the remaining limit, so it is refused and the balance stays at
		// 12245.67.
		submit(again, "9900.01");
		waitToast("还款金额超过今日可还额度，本次最多可还9,900.00元");
		assertEquals("12245.67", balance());
	}

	@Test
	public void anotherBanksCardOffersItsBillByPhoneOrSmsAndTheReminderAfterRepaying() {
		CreditServiceActivity credits = credits();
		CreditRepayActivity repay = repay(credits, "招商银行");
		// For this card the search button offers the bill by phone or by SMS through a popup. Each
		// choice starts an activity whose intent data is checked.
		repay.findViewById(R.id.credit_repay_search_bt).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tel).performClick();
		assertEquals("tel:4008205555", shadowOf(repay).getNextStartedActivity().getData().toString());
		repay.findViewById(R.id.credit_repay_search_bt).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sms).performClick();
		Intent sms = shadowOf(repay).getNextStartedActivity();
		// The SMS intent carries the message body as an extra, next to its smsto data.
		assertEquals("smsto:1065795555|#ZD", sms.getData() + "|" + sms.getStringExtra("sms_body"));
		submit(repay, "100");
		tradePassword("147258");
		CreditRepaySuccessActivity success = next(repay, CreditRepaySuccessActivity.class);
		assertTrue(screenText(success).contains("每月5日"));
		// Turning the reminder off on the success screen asks for confirmation. After the positive
		// answer the day picker hides and alertTp becomes 0.
		success.findViewById(R.id.toggleNotify).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> success.findViewById(R.id.datePickerPane).getVisibility() == View.GONE);
		assertEquals("0", Json.str(card("100000001", "2"), "alertTp"));
	}

	@Test
	public void aUserWithoutCreditCardsGetsTheAddPane() {
		CreditServiceActivity credits = openCredits("13900139000", "lisi8888");
		waitUntil(() -> screenText(credits).contains("您还没有添加信用卡"));
		credits.findViewById(R.id.add).performClick();
		startNext(credits, CreditAddStepOneActivity.class);
	}

	@Test
	public void repayingNotOpenedYetLeadsToTheSecuritySettings() {
		// The flag is cleared in the server's user record before login, so tapping a card opens a
		// dialog instead of the repay screen.
		AccountApi.userByCustNo(server, "100000001").addProperty("canCreditRepay", "0");
		CreditServiceActivity credits = credits();
		click(credits.getWindow().getDecorView(), "中信银行");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(dialogText().contains("请先在银行卡安全设置中开通相应功能"));
		// The negative button is the one that leads to the bank-card security settings.
		answer(DialogInterface.BUTTON_NEGATIVE);
		startNext(credits, BankcardSecurityOptionActivity.class);
	}
}
