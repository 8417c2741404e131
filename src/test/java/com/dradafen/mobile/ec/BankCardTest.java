/*
 * Bank card scenarios driven through the real screens against the StubServer's seeded users:
 * listing cards, setting a first trade password and binding a first card by SMS code, binding
 * through a bank web page or the InfoMain payment screen, scanning, deleting cards, refusing
 * unsupported cards and bad input, and the trade password rules. Each test signs in, walks the
 * screens with the AppTestCase helpers, passes results back one screen at a time, and checks both
 * the shown text and the server records read through AccountApi.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dradafen.mobile.ec.bean.ChannelInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.BankChannelActivity;
import com.dradafen.mobile.ec.ui.bankcard.CardBindActivity;
import com.dradafen.mobile.ec.ui.bankcard.CardBindWebActivity;
import com.dradafen.mobile.ec.ui.bankcard.CardDetailsActivity;
import com.dradafen.mobile.ec.ui.bankcard.CardMgrActivity;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordConfirmActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.credit.CreditAddStepOneActivity;
import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvilio.chinapay.activity.InfoMain;

import exocr.bankcard.CardRecoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Crypto;
import stubserver.Json;

/** A tall screen, so that the account screen's list shows its bank card entry below the assets. */
@Config(qualifiers = "h960dp")
public class BankCardTest extends AppTestCase {

	@Test
	public void cardManagementListsDebitAndCreditCardsWithTheirAddEntries() {
		// A seeded user whose debit list and credit list each show one card.
		signIn("13800138000", "abc123");
		CardMgrActivity mgr = openCardMgr(start(MyAssetActivity.class));
		waitUntil(() -> screenText(mgr).contains("工商银行|6222 **** **** 3445|张三"));
		// The credit tab loads its own list, and the wait shows that its answer has arrived.
		mgr.findViewById(R.id.cardmgr_credit_bt).performClick();
		waitUntil(() -> screenText(mgr).contains("中信银行|4336 **** **** 7890|张三"));
		// Each add entry starts its own screen; startNext takes the intent, so the later check
		// sees only the later start.
		click(mgr, "添加信用卡");
		startNext(mgr, CreditAddStepOneActivity.class);
		mgr.findViewById(R.id.cardmgr_debit_bt).performClick();
		click(mgr, "添加储蓄卡");
		startNext(mgr, CardBindActivity.class);
	}

	@Test
	public void firstTradePasswordThenFirstCardBoundBySmsCode() {
		signIn("13700137000", "wangwu123");
		MainActivity main = start(MainActivity.class);
		// bankCardCount was set to 1 before the test, so reaching 0 shows that the app has
		// received this user's card count.
		waitUntil(() -> ApiClient.bankCardCount == 0);
		main.findViewById(R.id.ibtn_actionbar_right).performClick();
		CardMgrActivity mgr = openCardMgr(startNext(main, MyAssetActivity.class));
		// 尚未绑卡：先设置交易密码
		waitUntil(() -> shadowOf(mgr).peekNextStartedActivity() != null);
		SetTradePasswordActivity set = startNext(mgr, SetTradePasswordActivity.class);
		type(set, R.id.tradeset_password_et, "135790");
		set.findViewById(R.id.tradeset_sure_bt).performClick();
		SetTradePasswordConfirmActivity confirm = startNext(set, SetTradePasswordConfirmActivity.class);
		type(confirm, R.id.tradeset_password_et, "135790");
		confirm.findViewById(R.id.tradeset_sure_bt).performClick();
		waitUntil(confirm::isFinishing);
		// The server keeps the password encrypted, and Crypto.matches compares it with an
		// encryption of the typed digits.
		assertTrue(Crypto.matches(Crypto.encrypt("135790"), Json.str(user("13700137000"), "tradePassword")));
		// Returning the confirm result is what makes the password screen go on to the bind screen.
		returnResult(set, confirm);

		// 绑卡：工商银行有两个渠道，点开户银行选择
		CardBindActivity bind = startNext(set, CardBindActivity.class);
		type(bind, R.id.bind_card_account, "6222021234567890123");
		// The field groups the digits in fours as they are typed, so 19 digits become four groups
		// of four and one group of three.
		assertEquals("6222 0212 3456 7890 123", text(bind, R.id.bind_card_account));
		bind.findViewById(R.id.bind_card_bindNm).performClick();
		waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		BankChannelActivity chooser = startNext(bind, BankChannelActivity.class);
		// The chooser lists both channels of the bank with their limits, followed by how to open
		// the service.
		assertTrue(screenText(chooser).contains("工商银行|单笔5万元，单日20万元|工商银行|单笔2万元，单日5万元|开通方式：|开通银联在线支付"));
		ListView channels = (ListView) chooser.findViewById(R.id.bankchannel_lv);
		// Picking the first channel finishes the chooser, and its result fills in the bank field.
		channels.performItemClick(channels.getChildAt(0), 0, 0);
		returnResult(bind, chooser);
		assertEquals("工商银行\t\t储蓄卡", text(bind, R.id.bind_card_bindNm));
		// The phone field is filled from the login account, in groups of 3, 4 and 4 digits.
		assertEquals("137 0013 7000", text(bind, R.id.bind_card_phonenumber));
		type(bind, R.id.bind_card_username, "王五");
		type(bind, R.id.bind_card_id, "110105199003070025");
		bind.findViewById(R.id.bind_card_sure_bt).performClick();
		waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		EnterAuthCodeActivity code = startNext(bind, EnterAuthCodeActivity.class);
		assertTrue(screenText(code).contains("验证码已发送至银行预留手机137****7000"));
		// smsCode() reads the code that the server recorded for the last request, so no real
		// message is needed.
		type(code, R.id.enter_authcode_et, smsCode());
		code.findViewById(R.id.enter_authcode_sure_btn).performClick();
		waitUntil(code::isFinishing);
		// Results go back one level at a time: code and success screen to bind, bind to the
		// password screen, and that to the card manager, each screen having finished before its
		// caller gets its result.
		returnResult(bind, code);
		UserOperationSucceedActivity done = startNext(bind, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("工商银行储蓄卡（尾号0123）工商银行快捷支付限额：单笔5万元，单日20万元"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(bind, done);
		returnResult(set, bind);
		returnResult(mgr, set);
		// Once the chain reaches the card manager, it reloads and shows the new card masked to its
		// first and last four digits.
		waitUntil(() -> screenText(mgr).contains("工商银行|6222 **** **** 0123"));
		JsonObject wangwu = user("13700137000");
		// The server now holds the card, and the name and ID number typed on the bind screen.
		assertEquals("6222021234567890123", Json.str(AccountApi.cards(wangwu).get(0).getAsJsonObject(), "bankAcco"));
		assertEquals("王五", Json.str(wangwu, "invnm"));
		assertEquals("110105199003070025", Json.str(wangwu, "idno"));
	}

	@Test
	public void bankOfCommunicationsCardIsBoundThroughTheBankPage() {
		// A user who already has two cards.
		signIn("13900139000", "lisi8888");
		CardBindActivity bind = start(CardBindActivity.class);
		type(bind, R.id.bind_card_account, "6222601234567890");
		// 只有一个渠道：自动选中，网银签约无需手机号
		waitUntil(() -> text(bind, R.id.bind_card_bindNm).startsWith("交通银行"));
		// For this channel the phone row is hidden, and the hint points to the bank's page as the
		// place to sign.
		assertEquals(View.GONE, bind.findViewById(R.id.bind_card_phoneinfo_layout).getVisibility());
		assertEquals("需在交通银行页面完成签约", text(bind, R.id.bind_card_opening_tv));
		bind.findViewById(R.id.bind_card_sure_bt).performClick();
		waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		CardBindWebActivity web = startNext(bind, CardBindWebActivity.class);
		// The web screen loads HTML through loadDataWithBaseURL, and its data must contain the
		// signing page title.
		assertTrue(shadowOf((WebView) web.findViewById(R.id.ad_webview_wv)).getLastLoadDataWithBaseURL().data
				.contains("交通银行网上银行签约"));
		// Confirming on the web page finishes it, and its result makes the bind screen open the
		// success screen.
		click(web, "确定");
		waitUntil(web::isFinishing);
		returnResult(bind, web);
		startNext(bind, UserOperationSucceedActivity.class);
		JsonArray cards = AccountApi.cards(user("13900139000"));
		// The third card, at index 2, is the new one.
		assertEquals(3, cards.size());
		assertEquals("6222601234567890", Json.str(cards.get(2).getAsJsonObject(), "bankAcco"));
	}

	@Test
	public void chinaPayChannelLogsAnUnpaidOrderAndBindsOncePaid() {
		signIn("13900139000", "lisi8888");
		// The controller is kept so that the bind screen can be paused and resumed around the
		// payment screen.
		ActivityController<CardBindActivity> controller = Robolectric.buildActivity(CardBindActivity.class).setup();
		CardBindActivity bind = controller.get();
		type(bind, R.id.bind_card_account, "6228481234567890123");
		waitUntil(() -> text(bind, R.id.bind_card_bindNm).startsWith("农业银行"));
		payThroughChinaPay(controller);
		// Without a success answer set on InfoMain, the app reports the order as unpaid, the
		// server logs it once, and no card is added.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("订单未支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		waitUntil(() -> server.data("bankcard").getAsJsonArray("yltLogs").size() == 1);
		assertEquals(2, AccountApi.cards(user("13900139000")).size());

		// From here on InfoMain answers with a success code; the alert's negative button dismisses
		// it before the second try.
		InfoMain.setAnswer("<respCode>0000</respCode><respDesc>支付成功</respDesc>");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		payThroughChinaPay(controller);
		// The paid order binds the card, which becomes the user's third.
		waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		startNext(bind, UserOperationSucceedActivity.class);
		assertEquals("6228481234567890123",
				Json.str(AccountApi.cards(user("13900139000")).get(2).getAsJsonObject(), "bankAcco"));
	}

	@Test
	public void scanFindsNoCardAndTheMobileHintExplainsTheNumber() {
		signIn("13900139000", "lisi8888");
		CardBindActivity bind = start(CardBindActivity.class);
		// Four digits are typed first so the test can check that a scan without a result leaves
		// them unchanged.
		type(bind, R.id.bind_card_account, "6227");
		bind.findViewById(R.id.scan).performClick();
		CardRecoActivity scan = startNext(bind, CardRecoActivity.class);
		// The scan screen finishes with no card data, and the field keeps what was typed.
		returnResult(bind, scan);
		assertEquals("6227", text(bind, R.id.bind_card_account));

		// Seven digits are refused with a toast, while a full eleven-digit number opens the popup
		// that explains the reserved phone.
		type(bind, R.id.bind_card_phonenumber, "1390013");
		bind.findViewById(R.id.bind_card_phonenumber_iv).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.bind_card_phonenumber, "13900139000");
		bind.findViewById(R.id.bind_card_phonenumber_iv).performClick();
		View popup = popup().getContentView();
		assertTrue(texts(popup).get(0).startsWith("银行预留手机号是您在银行开户时填写的手机号码"));
		// The popup's own button closes it.
		popup.findViewById(R.id.pop_bindcard_btn).performClick();
		assertFalse(popup().isShowing());
	}

	@Test
	public void cardDetailsDeletesACardBySmsCode() {
		signIn("13900139000", "lisi8888");
		CardMgrActivity mgr = openCardMgr(start(MyAssetActivity.class));
		// The list has two rows, and position 1 picks the second card.
		waitUntil(() -> screenText(mgr).contains("6225 **** **** 5678"));
		ListView list = (ListView) mgr.findViewById(R.id.cardmgr_lv);
		list.performItemClick(list.getChildAt(1), 1, 1);
		CardDetailsActivity details = startNext(mgr, CardDetailsActivity.class);
		assertTrue(screenText(details).contains("招商银行|6225 **** **** 5678|李四"));
		// The action bar's right button opens a popup menu whose first item asks, in an alert, to
		// delete the card.
		details.findViewById(R.id.ibtn_actionbar_right).performClick();
		ListView menu = (ListView) popup().getContentView()
				.findViewById(android.R.id.list);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要删除招商银行尾号5678的银行卡吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the confirmation the screen asks for an SMS code before deleting.
		waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
		EnterAuthCodeActivity code = startNext(details, EnterAuthCodeActivity.class);
		assertTrue(screenText(code).contains("验证码已发送至您的手机139****9000"));
		type(code, R.id.enter_authcode_et, smsCode());
		code.findViewById(R.id.enter_authcode_sure_btn).performClick();
		waitUntil(code::isFinishing);
		returnResult(details, code);
		UserOperationSucceedActivity done = startNext(details, UserOperationSucceedActivity.class);
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(details, done);
		returnResult(mgr, details);
		// The manager reloads after the results come back; only the other card is left, on screen
		// and on the server.
		waitUntil(() -> !screenText(mgr).contains("6225 **** **** 5678"));
		assertTrue(screenText(mgr).contains("6227 **** **** 8901"));
		assertEquals(1, AccountApi.cards(user("13900139000")).size());
	}

	@Test
	public void theOnlyCardOfAUserWithAssetsIsNotDeleted() {
		// This user has assets and a single card.
		signIn("13800138000", "abc123");
		CardMgrActivity mgr = openCardMgr(start(MyAssetActivity.class));
		waitUntil(() -> screenText(mgr).contains("6222 **** **** 3445"));
		ListView list = (ListView) mgr.findViewById(R.id.cardmgr_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		CardDetailsActivity details = startNext(mgr, CardDetailsActivity.class);
		details.findViewById(R.id.ibtn_actionbar_right).performClick();
		ListView menu = (ListView) popup().getContentView()
				.findViewById(android.R.id.list);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The server's refusal comes in a second alert after the confirming one, so the test waits
		// for its message.
		waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("唯一"));
		assertEquals("您的账户尚有资产，不能删除唯一的银行卡",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No code screen is started and the card stays.
		assertNull(shadowOf(details).peekNextStartedActivity());
		assertEquals(1, AccountApi.cards(user("13800138000")).size());
	}

	@Test
	public void bankListRefusesCreditAndUnknownCardsAndPutsClosedChannelsLast() {
		signIn("13900139000", "lisi8888");
		CardBindActivity bind = start(CardBindActivity.class);
		// A credit card number is refused at once with an alert, and the bind button stays
		// disabled.
		type(bind, R.id.bind_card_account, "4367421234567890");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("暂不支持该银行卡，请更换其他银行卡", dialogMessage());
		assertFalse(bind.findViewById(R.id.bind_card_sure_bt).isEnabled());
		type(bind, R.id.bind_card_account, "9999991234567890");
		// A number whose bank is not known gets a different refusal.
		waitUntil(() -> dialogMessage().startsWith("暂不支持该银行的银行卡"));
		// 招商银行：网银渠道暂停绑卡，唯一可用的通联渠道自动选中
		type(bind, R.id.bind_card_account, "6214831234567890");
		waitUntil(() -> text(bind, R.id.bind_card_bindNm).startsWith("招商银行"));
		bind.findViewById(R.id.bind_card_bindNm).performClick();
		// Because the bank was already matched from the card number, tapping the bank field only
		// explains the match and does not open the chooser.
		waitUntil(() -> dialogMessage().equals("已根据银行卡号为您匹配开户银行"));
		// 卡号未输入时列出全部渠道，暂停绑卡的排在最后且不能选
		type(bind, R.id.bind_card_account, "");
		bind.findViewById(R.id.bind_card_bindNm).performClick();
		waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		BankChannelActivity chooser = startNext(bind, BankChannelActivity.class);
		ListView channels = (ListView) chooser.findViewById(R.id.bankchannel_lv);
		// The item two from the end of the adapter is the closed channel, with flag "0"; tapping
		// it must leave the chooser open.
		int last = channels.getAdapter().getCount() - 2;
		ChannelInfo closed = (ChannelInfo) channels.getAdapter().getItem(last);
		assertEquals("招商银行网银", closed.getAccoName());
		assertEquals("0", closed.getBindCardFlag());
		channels.performItemClick(null, last, last);
		assertFalse(chooser.isFinishing());
	}

	@Test
	public void bindRefusesBadInputAndAnswersTheServerFaults() {
		signIn("13700137000", "wangwu123");
		CardBindActivity bind = start(CardBindActivity.class);
		// Fifteen digits still match the bank but are refused with a toast on submit.
		type(bind, R.id.bind_card_account, "622700123456789");
		waitUntil(() -> text(bind, R.id.bind_card_bindNm).startsWith("建设银行"));
		type(bind, R.id.bind_card_username, "王五");
		type(bind, R.id.bind_card_id, "110105199003070026");
		bind.findViewById(R.id.bind_card_sure_bt).performClick();
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.bind_card_account, "6227001234567890123");
		waitUntil(() -> text(bind, R.id.bind_card_bindNm).startsWith("建设银行"));
		// This ID number is refused at once with a toast.
		bind.findViewById(R.id.bind_card_sure_bt).performClick();
		assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
		// 身份证号已在张三的账户开户
		type(bind, R.id.bind_card_id, "110101198001010010");
		bind.findViewById(R.id.bind_card_sure_bt).performClick();
		// The server's refusal offers a login button in the negative slot.
		waitUntil(() -> dialogMessage().equals("该身份证号已在其他账户开户，请使用该账户登录"));
		assertEquals("登录", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// 李四已绑定的卡
		type(bind, R.id.bind_card_id, "110105199003070025");
		type(bind, R.id.bind_card_account, "6227000012345678901");
		waitUntil(() -> text(bind, R.id.bind_card_bindNm).startsWith("建设银行"));
		bind.findViewById(R.id.bind_card_sure_bt).performClick();
		waitUntil(() -> dialogMessage().equals("该银行卡已被其他账户绑定"));
		// 验证码错误
		type(bind, R.id.bind_card_account, "6227001234567890123");
		waitUntil(() -> text(bind, R.id.bind_card_bindNm).startsWith("建设银行"));
		bind.findViewById(R.id.bind_card_sure_bt).performClick();
		waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		EnterAuthCodeActivity code = startNext(bind, EnterAuthCodeActivity.class);
		// Picks a code that is sure to differ from the one the server sent.
		type(code, R.id.enter_authcode_et, smsCode().equals("000000") ? "111111" : "000000");
		code.findViewById(R.id.enter_authcode_sure_btn).performClick();
		waitUntil(() -> dialogMessage().equals("短信验证码错误，请重新输入"));
		// None of these failures left the user with a card.
		assertEquals(0, AccountApi.cards(user("13700137000")).size());
	}

	@Test
	public void tradePasswordMustBeSixDigitsTwiceAndIsSetOnlyOnce() {
		signIn("13700137000", "wangwu123");
		SetTradePasswordActivity set = start(SetTradePasswordActivity.class);
		// Five digits are refused before the confirm screen opens.
		type(set, R.id.tradeset_password_et, "13579");
		set.findViewById(R.id.tradeset_sure_bt).performClick();
		assertEquals("交易密码须为6位数字", ShadowToast.getTextOfLatestToast());
		type(set, R.id.tradeset_password_et, "135790");
		set.findViewById(R.id.tradeset_sure_bt).performClick();
		SetTradePasswordConfirmActivity confirm = startNext(set, SetTradePasswordConfirmActivity.class);
		type(confirm, R.id.tradeset_password_et, "135791");
		confirm.findViewById(R.id.tradeset_sure_bt).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		// A mismatch keeps the confirm screen open, and the stored trade password stays empty.
		assertFalse(confirm.isFinishing());
		assertEquals("", Json.str(user("13700137000"), "tradePassword"));

		// 已有交易密码和银行卡的用户只能到安全中心修改
		signIn("13800138000", "abc123");
		// Starting the confirm screen directly, with the first entry in the password extra, skips
		// the first screen; the server refuses because this user already has a password, and the
		// stored one keeps its seeded value.
		SetTradePasswordConfirmActivity again = start(SetTradePasswordConfirmActivity.class,
				new Intent().putExtra("password", "111111"));
		type(again, R.id.tradeset_password_et, "111111");
		again.findViewById(R.id.tradeset_sure_bt).performClick();
		waitUntil(() -> "您已设置交易密码，如需修改请到安全中心".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("147258", Json.str(user("13800138000"), "tradePassword"));
	}

	// ---- helpers ----

	/** Logs in and drops the screens the login screen went on to start. */
	private void signIn(String account, String password) {
		// login() leaves the screens the login screen started queued; each getNextStartedActivity
		// call removes one, so the empty loop drains them and later startNext calls see only new
		// starts.
		Activity login = login(account, password);
		while (shadowOf(login).getNextStartedActivity() != null) {
		}
	}

	/** From the account screen (我的账户), its bank card entry. */
	private CardMgrActivity openCardMgr(MyAssetActivity asset) {
		// Waits until the account screen shows the entry before clicking it.
		waitUntil(() -> screenText(asset).contains("银行卡"));
		click(asset, "银行卡");
		return startNext(asset, CardMgrActivity.class);
	}

	/** Goes through ChinaPay's screen with 下一步 and comes back to the bind screen. */
	private void payThroughChinaPay(ActivityController<CardBindActivity> controller) {
		// Submitting starts the payment screen, and the bind screen is paused and stopped as it
		// would be when covered.
		controller.get().findViewById(R.id.bind_card_sure_bt).performClick();
		waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
		controller.pause().stop();
		InfoMain pay = startNext(controller.get(), InfoMain.class);
		// the user reads the order for a while (ChinaPay takes quick taps as repeats)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		click(pay, "返回商户");
		// Back on the bind screen, it is restarted and resumed, and the looper then runs whatever
		// that posts.
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JsonObject user(String mobileNo) {
		// Looks up the server's user record with the given mobile number.
		return AccountApi.userByCert(server, mobileNo);
	}

	/** The SMS code the server sent last. */
	private String smsCode() {
		JsonArray requests = server.data("bankcard").getAsJsonArray("requests");
		// The last entry in the server's bankcard requests holds the code it sent.
		return Json.str(requests.get(requests.size() - 1).getAsJsonObject(), "authCode");
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" when no alert has been shown yet, so that conditions can call equals or
		// startsWith on the result.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Clicks the view showing this text, or the nearest clickable view around it. */
	private static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, view != null);
		// Unlike AppTestCase.clickable, climbs by isClickable and stops at the top view, which it
		// clicks even if no view above takes clicks.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

}
