package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.PhoneRechargeActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.RechargeActivity;
import com.dradafen.mobile.ec.ui.RechargeSaiweiActivity;
import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.dradafen.mobile.ec.ui.TakeBackChooseRealTimeActivity;
import com.dradafen.mobile.ec.ui.TakeBackRaiseLimitOperationActivity;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.security.VerifyIdentityActivity;
import com.dradafen.mobile.ec.ui.security.VerifyTradePwdActivity;
import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBRechargeSuccessActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Json;
import stubserver.QueryApi;
import stubserver.TradeApi;
import stubserver.XjbApi;

/** Buying into XJB, the prepaid card, taking back and the phone top-up, against the trade area of the stand-in. */
public class MoneyTest extends AppTestCase {

	@Test
	public void rechargeFromTheXjbTabGrowsTheBalance() {
		signIn("13800138000", "abc123");
		ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainCtl.get();
		waitUntil(() -> screenText(main).contains("12,345.67") && main.findViewById(R.id.home_rc_btn) != null);
		main.findViewById(R.id.home_rc_btn).performClick();
		RechargeActivity recharge = startNext(main, RechargeActivity.class);
		waitUntil(() -> screenText(recharge).contains("工商银行\t\t6222 **** **** 3445") && screenText(recharge).contains("开始计算收益"));
		choose(recharge, R.id.recharge_type_layout, ChooseCashFrmActivity.class, R.id.choose_cashfrm_lv, 0, R.id.choose_cashfrm_layout);

		submit(recharge, R.id.recharge_subamt, "1000", R.id.recharge_sure_bt);
		tradePassword("147258");
		XJBRechargeSuccessActivity success = waitForNext(recharge, XJBRechargeSuccessActivity.class);
		assertTrue(screenText(success).contains("您已成功存入现金宝1,000.00元"));
		success.findViewById(R.id.confirm).performClick();
		returnResult(recharge, success);
		assertTrue(recharge.isFinishing());
		assertEquals(new BigDecimal("13345.67"), balance());
		assertEquals("922|1000.00|S", lastTrade("type", "amount", "status"));
		mainCtl.pause().resume();
		waitUntil(() -> screenText(main).contains("13,345.67"));
	}

	/**
	 * Over the card's single limit (50,000) the server refuses with 8002 and the screen offers the limit
	 * table; over its daily limit (200,000) with 8003 and the card upgrade; a wrong trade password moves
	 * no money, and the retry completes the same trade.
	 */
	@Test
	public void rechargeOverTheCardLimitsOrWithAWrongPassword() {
		TradeApi.record(server, user(), "S1", "922", "充值", new BigDecimal("190000"), "S")
				.addProperty("bankAcco", "6222020200112233445");
		signIn("13800138000", "abc123");
		RechargeActivity recharge = start(RechargeActivity.class);
		waitUntil(() -> screenText(recharge).contains("单笔限额5万元，单日限额20万元，如需提高限额请点击升级银行卡"));
		submit(recharge, R.id.recharge_subamt, "50000.01", R.id.recharge_sure_bt);
		waitUntil(() -> "查看限额表".equals(alertButton()));
		submit(recharge, R.id.recharge_subamt, "10000.01", R.id.recharge_sure_bt);
		waitUntil(() -> "升级银行卡".equals(alertButton()));
		submit(recharge, R.id.recharge_subamt, "0", R.id.recharge_sure_bt);
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		submit(recharge, R.id.recharge_subamt, ".", R.id.recharge_sure_bt);
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

		submit(recharge, R.id.recharge_subamt, "200", R.id.recharge_sure_bt);
		tradePassword("111111");
		waitUntil(() -> "重新输入".equals(alertButton()) && screenText(ShadowAlertDialog.getLatestAlertDialog()).contains("交易密码错误"));
		assertEquals(new BigDecimal("12345.67"), balance());
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		tradePassword("147258");
		waitForNext(recharge, XJBRechargeSuccessActivity.class);
		assertEquals(new BigDecimal("12545.67"), balance());
		assertEquals(2, QueryApi.trades(server, "100000001", QueryApi.XJB, "accountTrade").size());
	}

	/** A card whose data the bank is updating stays greyed in the chooser, and a tap on it opens the upgrade page. */
	@Test
	public void aCardBeingUpdatedOffersTheUpgradePage() {
		AccountApi.cards(user()).get(0).getAsJsonObject().addProperty("tradeFlag", "2");
		signIn("13800138000", "abc123");
		RechargeActivity recharge = start(RechargeActivity.class);
		recharge.findViewById(R.id.recharge_type_layout).performClick();
		ChooseCashFrmActivity chooser = startNext(recharge, ChooseCashFrmActivity.class);
		ListView rows = (ListView) chooser.findViewById(R.id.choose_cashfrm_lv);
		waitUntil(() -> rows.getChildCount() > 0);
		shadowOf((View) rows.getChildAt(0).findViewById(R.id.choose_cashfrm_layout)).checkedPerformClick();
		assertEquals("银行卡升级说明", shadowOf(chooser).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_TITLE));
	}

	/** The card's amount goes into XJB once; a used card, a wrong PIN or an empty one are refused. */
	@Test
	public void prepaidCardFromMyAssets() {
		signIn("13800138000", "abc123");
		MyAssetActivity assets = start(MyAssetActivity.class);
		waitUntil(() -> screenText(assets).contains("购物卡充值"));
		clickText(assets, "购物卡充值");
		RechargeSaiweiActivity saiwei = startNext(assets, RechargeSaiweiActivity.class);
		((EditText) saiwei.findViewById(R.id.card_num)).setText("8800100020003001");
		submit(saiwei, R.id.card_pin, "628137", R.id.recharge_sure_bt);
		assertTrue(tradePassword("147258").contains("充值金额500.00元"));
		UserOperationSucceedActivity done = waitForNext(saiwei, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("赛维购物卡（尾号3001）500.00元已存入现金宝"));
		assertEquals(new BigDecimal("12845.67"), balance());
		assertEquals("970|500.00", lastTrade("type", "amount"));

		saiwei.findViewById(R.id.recharge_sure_bt).performClick();
		waitUntil(() -> "该卡已充值，不能重复使用".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) saiwei.findViewById(R.id.card_num)).setText("8800100020003002");
		submit(saiwei, R.id.card_pin, "000000", R.id.recharge_sure_bt);
		waitUntil(() -> "卡号或卡密错误".equals(ShadowToast.getTextOfLatestToast()));
		submit(saiwei, R.id.card_pin, "", R.id.recharge_sure_bt);
		assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fastTakeBackFromTheXjbTabShrinksTheBalance() {
		signIn("13800138000", "abc123");
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> main.findViewById(R.id.home_tb_btn) != null);
		main.findViewById(R.id.home_tb_btn).performClick();
		TakeBackActivity takeBack = startNext(main, TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("可取出余额12,345.67元|普通到账（下一交易日到账）|预计"));
		chooseTakeBackType(takeBack, R.id.takeback_choose_fast_layout);
		assertTrue(screenText(takeBack).contains("快速到账（实时到账）|预计当日到账"));

		((EditText) takeBack.findViewById(R.id.takeback_subamt)).setText("12345.68");
		assertTrue(screenText(takeBack).contains("现金宝余额不足"));
		assertFalse(takeBack.findViewById(R.id.takeback_sure_bt).isEnabled());
		submit(takeBack, R.id.takeback_subamt, "2345.67", R.id.takeback_sure_bt);
		assertTrue(tradePassword("147258").contains("快速到账"));
		UserOperationSucceedActivity done = waitForNext(takeBack, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("您已成功取出2,345.67元"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(takeBack, done);
		assertEquals(MainActivity.class.getName(), shadowOf(takeBack).getNextStartedActivity().getComponent().getClassName());
		assertEquals(new BigDecimal("10000.00"), balance());
		assertEquals("952|2345.67", lastTrade("type", "amount"));
	}

	/** Three fast take backs a day: the fourth is refused by the screen; a balance gone since loading, by the server (8004). */
	@Test
	public void takeBackLimitsAndTheServersRefusal() {
		for (int i = 0; i < 3; i++) {
			TradeApi.record(server, user(), "S" + i, "952", "快速取现", BigDecimal.TEN, "S");
		}
		signIn("13800138000", "abc123");
		TakeBackActivity takeBack = start(TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("到账"));
		chooseTakeBackType(takeBack, R.id.takeback_choose_fast_layout);
		assertTrue(screenText(takeBack).contains("今日快速取出已达3次上限"));
		assertFalse(takeBack.findViewById(R.id.takeback_sure_bt).isEnabled());

		chooseTakeBackType(takeBack, R.id.takeback_choose_normal_layout);
		XjbApi.account(server, "100000001").addProperty("balance", 100);
		submit(takeBack, R.id.takeback_subamt, "5000", R.id.takeback_sure_bt);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(screenText(ShadowAlertDialog.getLatestAlertDialog()).contains("现金宝可用余额不足，当前可取出100.00元"));
	}

	/** Two cards: the other card is chosen, and the count link opens the calculation popup (account/how_to_calc). */
	@Test
	public void takeBackToTheOtherCardAndItsCalculation() {
		signIn("13900139000", "lisi8888");
		TakeBackActivity takeBack = start(TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("快速取出次数说明"));
		choose(takeBack, R.id.takeback_type_layout, ChooseCashFrmActivity.class, R.id.choose_cashfrm_lv, 1, R.id.choose_cashfrm_layout);
		waitUntil(() -> screenText(takeBack).startsWith("招商银行 6225 **** **** 5678"));
		clickText(takeBack, "快速取出次数说明");
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("取出金额计算说明|本卡可取出（元）|50,000.00|其他银行卡可取出（元）|0.00|其他银行卡可取出0.00元|了解取出规则|我知道了",
				String.join("|", texts(popup.getContentView())));
		popup.getContentView().findViewById(R.id.tk_ok_btn).performClick();
		assertFalse(popup.isShowing());
	}

	/**
	 * With bank-card transfer closed, the link raises the limit: trade password, identity, SMS code;
	 * the transfer is then open on the server.
	 */
	@Test
	public void raiseTheTakeBackLimit() {
		user().addProperty("canTranBnk", "0");
		signIn("13800138000", "abc123");
		TakeBackActivity takeBack = start(TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("提升取出限额"));
		clickText(takeBack, "提升取出限额");
		TakeBackRaiseLimitOperationActivity raise = startNext(takeBack, TakeBackRaiseLimitOperationActivity.class);
		raise.findViewById(R.id.takeback_raise_limit_open).performClick();
		VerifyTradePwdActivity verify = startNext(raise, VerifyTradePwdActivity.class);
		submit(verify, R.id.tradeset_password_et, "147258", R.id.tradeset_sure_bt);
		waitUntil(verify::isFinishing);
		returnResult(raise, verify);
		VerifyIdentityActivity identity = startNext(raise, VerifyIdentityActivity.class);
		submit(identity, R.id.et_identity, "110101198001010010", R.id.next);
		waitUntil(identity::isFinishing);
		returnResult(raise, identity);
		EnterAuthCodeActivity authCode = startNext(raise, EnterAuthCodeActivity.class);
		submit(authCode, R.id.enter_authcode_et, smsCode(), R.id.enter_authcode_sure_btn);
		waitUntil(authCode::isFinishing);
		returnResult(raise, authCode);
		assertTrue(raise.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(raise).getResultCode());
		assertEquals("1", Json.str(user(), "canTranBnk"));
	}

	/** The code of the newest SMS the security area sent, as the user reads it. */
	private String smsCode() {
		JsonArray sms = server.data("security").getAsJsonArray("sms");
		return Json.str(sms.get(sms.size() - 1).getAsJsonObject(), "text").replaceAll("\\D", "");
	}

	/** A tall screen, so that the top-up row of my assets' list is laid out. */
	@Test
	@Config(qualifiers = "h1200dp")
	public void phoneTopUpFromMyAssetsWithAContact() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		signIn("13800138000", "abc123");
		MyAssetActivity assets = start(MyAssetActivity.class);
		waitUntil(() -> screenText(assets).contains("手机充值"));
		clickText(assets, "手机充值");
		PhoneRechargeActivity phone = startNext(assets, PhoneRechargeActivity.class);
		phone.findViewById(R.id.phonerecharge_btn_phone_book).performClick();
		Intent pick = shadowOf(phone).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(phone).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertTrue(screenText(phone).contains("139 0013 9000"));
		chooseFee(phone, 2);
		assertTrue(screenText(phone).contains("100元|99.5元"));

		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		assertTrue(tradePassword("147258").contains("为13900139000充值100元"));
		UserOperationSucceedActivity done = waitForNext(phone, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("已为13900139000充值100元，实付99.50元"));
		assertEquals(new BigDecimal("12246.17"), balance());
		assertEquals("701|99.50|13900139000|100", lastTrade("type", "amount", "mobileNo", "subQuty"));
	}

	/** A typed number must have 11 digits, an amount must be chosen, and the balance must cover it. */
	@Test
	public void phoneTopUpChecks() {
		XjbApi.account(server, "100000001").addProperty("balance", 50);
		signIn("13800138000", "abc123");
		PhoneRechargeActivity phone = start(PhoneRechargeActivity.class);
		submit(phone, R.id.phonerecharge_edt_phone_num, "1380013800", R.id.phonerecharge_btn_confirm);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		submit(phone, R.id.phonerecharge_edt_phone_num, "13800138000", R.id.phonerecharge_btn_confirm);
		assertEquals("请选择充值面额", ShadowToast.getTextOfLatestToast());
		// 余额50元：30元面额（实付29.90元）可以充，100元面额（实付99.50元）不够
		chooseFee(phone, 0);
		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		tradeDialog().findViewById(R.id.trade_pop_cancel_btn).performClick();
		chooseFee(phone, 2);
		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		assertEquals("现金宝可用余额不足", ShadowToast.getTextOfLatestToast());
		// 链接带来的面额（35元）没有这一档：面额仍要选择
		PhoneRechargeActivity linked = start(PhoneRechargeActivity.class, new Intent().putExtra("param_is_from_external", true)
				.putExtra("param_external_url", "htffundxjb://mobile_recharge?amt=35"));
		waitUntil(() -> field(linked, "options") != null && (Double) field(linked, "balance") > 0);
		submit(linked, R.id.phonerecharge_edt_phone_num, "13800138000", R.id.phonerecharge_btn_confirm);
		assertEquals("请选择充值面额", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	private void signIn(String account, String password) {
		Activity login = login(account, password);
		while (shadowOf(login).getNextStartedActivity() != null) {
			// 登录后打开的设置手势密码页不在这里走
		}
	}

	private JsonObject user() {
		return AccountApi.userByCustNo(server, "100000001");
	}

	private BigDecimal balance() {
		return Json.money(XjbApi.account(server, "100000001"), "balance");
	}

	private static void submit(Activity activity, int input, String text, int button) {
		((EditText) activity.findViewById(input)).setText(text);
		activity.findViewById(button).performClick();
	}

	/** Opens a chooser from the caller, clicks one of its rows and hands its result back. */
	private void choose(Activity caller, int opener, Class<? extends Activity> type, int list, int row, int clickable) {
		caller.findViewById(opener).performClick();
		Activity chooser = startNext(caller, type);
		ListView rows = (ListView) chooser.findViewById(list);
		waitUntil(() -> rows.getChildCount() > row);
		rows.getChildAt(row).findViewById(clickable).performClick();
		returnResult(caller, chooser);
	}

	/** Picks the fee at this row in the amount chooser, once the fees and the balance have loaded. */
	private void chooseFee(PhoneRechargeActivity phone, int row) {
		waitUntil(() -> field(phone, "options") != null && (Double) field(phone, "balance") > 0);
		choose(phone, R.id.phonerecharge_subquty_layout, MakeSingleChoiceActivity.class, R.id.singlechoice_list, row,
				android.R.id.text1);
	}

	private void chooseTakeBackType(TakeBackActivity takeBack, int layout) {
		takeBack.findViewById(R.id.takeback_realtime_layout).performClick();
		TakeBackChooseRealTimeActivity choose = startNext(takeBack, TakeBackChooseRealTimeActivity.class);
		choose.findViewById(layout).performClick();
		returnResult(takeBack, choose);
	}

	private Dialog tradeDialog() {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TradePasswordDialog && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static String alertButton() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return alert == null ? null : alert.getButton(Dialog.BUTTON_POSITIVE).getText().toString();
	}

	/** Waits until the activity starts this screen (after a request), then starts it. */
	private <T extends Activity> T waitForNext(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
				&& type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
		return startNext(from, type);
	}

	/** Clicks the clickable view that holds the text. */
	private static void clickText(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String screenText(Dialog dialog) {
		return String.join("|", texts(dialog.getWindow().getDecorView()));
	}

	/** The phone's contacts: one contact (id 7) with a mobile number. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			boolean phones = uri.toString().startsWith(Phone.CONTENT_URI.toString());
			MatrixCursor cursor = new MatrixCursor(phones ? new String[] { Phone.NUMBER, Phone.TYPE }
					: new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER });
			cursor.addRow(phones ? new Object[] { "139 0013 9000", Phone.TYPE_MOBILE } : new Object[] { "7", 1 });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
