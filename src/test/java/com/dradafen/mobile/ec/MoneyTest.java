package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.dradafen.mobile.ec.ui.security.VerifyIdentityActivity;
import com.dradafen.mobile.ec.ui.security.VerifyTradePwdActivity;
import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBRechargeSuccessActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Crypto;
import stubserver.Json;
import stubserver.TradeApi;
import stubserver.XjbApi;

public class MoneyTest extends AppTestCase {

	@Test
	public void rechargeFromTheXjbTabGrowsTheBalance() {
		signIn("13800138000", "abc123");
		ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainCtl.get();
		waitUntil(() -> screenText(main).contains("12,345.67") && main.findViewById(R.id.home_rc_btn) != null);
		main.findViewById(R.id.home_rc_btn).performClick();
		RechargeActivity recharge = startNext(main, RechargeActivity.class);
		waitUntil(() -> screenText(recharge).contains("6222 **** **** 3445") && screenText(recharge).contains("开始计算收益"));

		recharge.findViewById(R.id.recharge_type_layout).performClick();
		ChooseCashFrmActivity choose = startNext(recharge, ChooseCashFrmActivity.class);
		ListView cards = (ListView) choose.findViewById(R.id.choose_cashfrm_lv);
		waitUntil(() -> cards.getChildCount() == 1);
		cards.getChildAt(0).findViewById(R.id.choose_cashfrm_layout).performClick();
		shadowOf(recharge).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());

		((EditText) recharge.findViewById(R.id.recharge_subamt)).setText("1000");
		recharge.findViewById(R.id.recharge_sure_bt).performClick();
		enterTradePassword("147258");
		XJBRechargeSuccessActivity success = waitForNext(recharge, XJBRechargeSuccessActivity.class);
		assertTrue(screenText(success).contains("您已成功存入现金宝1,000.00元"));
		success.findViewById(R.id.confirm).performClick();
		shadowOf(recharge).receiveResult(success.getIntent(), Activity.RESULT_OK, null);
		assertTrue(recharge.isFinishing());

		assertEquals(new BigDecimal("13345.67"), balance("100000001"));
		JsonObject trade = TradeApi.trades(server).get(0).getAsJsonObject();
		assertEquals("922|1000.00|S", Json.str(trade, "type") + "|" + Json.str(trade, "amount") + "|" + Json.str(trade, "status"));
		mainCtl.pause().resume();
		waitUntil(() -> screenText(main).contains("13,345.67"));
	}

	/**
	 * Over the card's single limit (50,000) the server refuses with 8002 and the screen offers the limit
	 * table; over its daily limit (200,000) with 8003 and the card upgrade.
	 */
	@Test
	public void rechargeOverTheCardLimitsOrWithAWrongPasswordMovesNoMoney() {
		TradeApi.record(server, AccountApi.userByCustNo(server, "100000001"), "s1", "922", "充值", new BigDecimal("190000"), "S")
				.addProperty("bankAcco", "6222020200112233445");
		signIn("13800138000", "abc123");
		RechargeActivity recharge = start(RechargeActivity.class);
		waitUntil(() -> screenText(recharge).contains("单笔限额5万元，单日限额20万元"));
		((EditText) recharge.findViewById(R.id.recharge_subamt)).setText("50000.01");
		recharge.findViewById(R.id.recharge_sure_bt).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("查看限额表", ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).getText());
		((EditText) recharge.findViewById(R.id.recharge_subamt)).setText("10000.01");
		recharge.findViewById(R.id.recharge_sure_bt).performClick();
		waitUntil(() -> "升级银行卡".equals(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).getText()));

		((EditText) recharge.findViewById(R.id.recharge_subamt)).setText("0");
		recharge.findViewById(R.id.recharge_sure_bt).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

		((EditText) recharge.findViewById(R.id.recharge_subamt)).setText("200");
		recharge.findViewById(R.id.recharge_sure_bt).performClick();
		enterTradePassword("111111");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& screenText(ShadowAlertDialog.getLatestAlertDialog()).contains("交易密码错误"));
		assertEquals(new BigDecimal("12345.67"), balance("100000001"));
		// 重新输入：同一笔交易用正确的密码完成
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		enterTradePassword("147258");
		waitForNext(recharge, XJBRechargeSuccessActivity.class);
		assertEquals(new BigDecimal("12545.67"), balance("100000001"));
		assertEquals(2, TradeApi.trades(server).size());
	}

	@Test
	public void prepaidCardFromMyAssets() {
		signIn("13800138000", "abc123");
		MyAssetActivity assets = start(MyAssetActivity.class);
		waitUntil(() -> screenText(assets).contains("购物卡充值"));
		clickText(assets, "购物卡充值");
		RechargeSaiweiActivity saiwei = startNext(assets, RechargeSaiweiActivity.class);
		((EditText) saiwei.findViewById(R.id.card_num)).setText("8800100020003001");
		((EditText) saiwei.findViewById(R.id.card_pin)).setText("628137");
		saiwei.findViewById(R.id.recharge_sure_bt).performClick();
		assertTrue(enterTradePassword("147258").contains("充值金额500.00元"));
		UserOperationSucceedActivity done = waitForNext(saiwei, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("赛维购物卡（尾号3001）500.00元已存入现金宝"));
		assertEquals(new BigDecimal("12845.67"), balance("100000001"));
		assertEquals("970", Json.str(TradeApi.trades(server).get(0).getAsJsonObject(), "type"));

		// 同一张卡不能再充，卡密错误也不行
		saiwei.findViewById(R.id.recharge_sure_bt).performClick();
		waitUntil(() -> "该卡已充值，不能重复使用".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) saiwei.findViewById(R.id.card_num)).setText("8800100020003002");
		((EditText) saiwei.findViewById(R.id.card_pin)).setText("000000");
		saiwei.findViewById(R.id.recharge_sure_bt).performClick();
		waitUntil(() -> "卡号或卡密错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) saiwei.findViewById(R.id.card_pin)).setText("");
		saiwei.findViewById(R.id.recharge_sure_bt).performClick();
		assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fastTakeBackFromTheXjbTabShrinksTheBalance() {
		signIn("13800138000", "abc123");
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> main.findViewById(R.id.home_tb_btn) != null);
		main.findViewById(R.id.home_tb_btn).performClick();
		TakeBackActivity takeBack = startNext(main, TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("可取出余额12,345.67元") && screenText(takeBack).contains("到账"));
		assertTrue(screenText(takeBack).contains("普通到账（下一交易日到账）"));

		takeBack.findViewById(R.id.takeback_realtime_layout).performClick();
		TakeBackChooseRealTimeActivity choose = startNext(takeBack, TakeBackChooseRealTimeActivity.class);
		choose.findViewById(R.id.takeback_choose_fast_layout).performClick();
		shadowOf(takeBack).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertTrue(screenText(takeBack).contains("预计当日到账"));

		((EditText) takeBack.findViewById(R.id.takeback_subamt)).setText("12345.68");
		assertTrue(screenText(takeBack).contains("现金宝余额不足"));
		assertFalse(takeBack.findViewById(R.id.takeback_sure_bt).isEnabled());
		((EditText) takeBack.findViewById(R.id.takeback_subamt)).setText("2345.67");
		takeBack.findViewById(R.id.takeback_sure_bt).performClick();
		assertTrue(enterTradePassword("147258").contains("快速到账"));
		UserOperationSucceedActivity done = waitForNext(takeBack, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("您已成功取出2,345.67元"));
		shadowOf(takeBack).receiveResult(done.getIntent(), Activity.RESULT_OK, null);
		assertEquals(MainActivity.class.getName(), shadowOf(takeBack).getNextStartedActivity().getComponent().getClassName());
		assertEquals(new BigDecimal("10000.00"), balance("100000001"));
		assertEquals("952", Json.str(TradeApi.trades(server).get(0).getAsJsonObject(), "type"));
	}

	/** Three fast take backs a day: the fourth is refused by the screen; a balance gone since loading by the server (8004). */
	@Test
	public void takeBackLimitsAndTheServersRefusal() {
		for (int i = 0; i < 3; i++) {
			TradeApi.record(server, AccountApi.userByCustNo(server, "100000001"), "s" + i, "952", "快速取现", BigDecimal.TEN, "S");
		}
		signIn("13800138000", "abc123");
		TakeBackActivity takeBack = start(TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("到账"));
		takeBack.findViewById(R.id.takeback_realtime_layout).performClick();
		TakeBackChooseRealTimeActivity choose = startNext(takeBack, TakeBackChooseRealTimeActivity.class);
		choose.findViewById(R.id.takeback_choose_fast_layout).performClick();
		shadowOf(takeBack).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertTrue(screenText(takeBack).contains("今日快速取出已达3次上限"));
		assertFalse(takeBack.findViewById(R.id.takeback_sure_bt).isEnabled());

		takeBack.findViewById(R.id.takeback_realtime_layout).performClick();
		choose = startNext(takeBack, TakeBackChooseRealTimeActivity.class);
		choose.findViewById(R.id.takeback_choose_normal_layout).performClick();
		shadowOf(takeBack).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		XjbApi.account(server, "100000001").addProperty("balance", 100);
		((EditText) takeBack.findViewById(R.id.takeback_subamt)).setText("5000");
		takeBack.findViewById(R.id.takeback_sure_bt).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(screenText(ShadowAlertDialog.getLatestAlertDialog()).contains("现金宝可用余额不足，当前可取出100.00元"));
	}

	/** Two cards: the other card is chosen, and the count link opens the calculation popup (account/how_to_calc). */
	@Test
	public void takeBackToTheOtherCardAndItsCalculation() {
		signIn("13900139000", "lisi8888");
		TakeBackActivity takeBack = start(TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("快速取出次数说明"));
		takeBack.findViewById(R.id.takeback_type_layout).performClick();
		ChooseCashFrmActivity choose = startNext(takeBack, ChooseCashFrmActivity.class);
		ListView cards = (ListView) choose.findViewById(R.id.choose_cashfrm_lv);
		waitUntil(() -> cards.getChildCount() == 2);
		cards.getChildAt(1).findViewById(R.id.choose_cashfrm_layout).performClick();
		shadowOf(takeBack).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		waitUntil(() -> screenText(takeBack).startsWith("招商银行 6225 **** **** 5678"));
		clickText(takeBack, "快速取出次数说明");
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("取出金额计算说明|本卡可取出（元）|50,000.00|其他银行卡可取出（元）|0.00|其他银行卡可取出0.00元|了解取出规则|我知道了",
				String.join("|", texts(popup.getContentView())));
		popup.getContentView().findViewById(R.id.tk_ok_btn).performClick();
		assertFalse(popup.isShowing());
	}

	/** With bank-card transfer closed, the link raises the limit: trade password, identity, SMS code. */
	@Test
	public void raiseTheTakeBackLimit() {
		AccountApi.userByCustNo(server, "100000001").addProperty("canTranBnk", "0");
		signIn("13800138000", "abc123");
		TakeBackActivity takeBack = start(TakeBackActivity.class);
		waitUntil(() -> screenText(takeBack).contains("提升取出限额"));
		clickText(takeBack, "提升取出限额");
		TakeBackRaiseLimitOperationActivity raise = startNext(takeBack, TakeBackRaiseLimitOperationActivity.class);
		raise.findViewById(R.id.takeback_raise_limit_open).performClick();
		Intent verifyPwd = shadowOf(raise).getNextStartedActivity();
		assertEquals(VerifyTradePwdActivity.class.getName(), verifyPwd.getComponent().getClassName());
		shadowOf(raise).receiveResult(verifyPwd, Activity.RESULT_OK,
				new Intent(verifyPwd).putExtra("param_serialno", "S1"));
		Intent identity = shadowOf(raise).getNextStartedActivity();
		assertEquals(VerifyIdentityActivity.class.getName(), identity.getComponent().getClassName());
		assertEquals("S1|2", identity.getStringExtra("param_serialno") + "|" + identity.getIntExtra("param_type_target_page", 0));
		shadowOf(raise).receiveResult(identity, Activity.RESULT_OK, identity);
		Intent authCode = shadowOf(raise).getNextStartedActivity();
		assertEquals(EnterAuthCodeActivity.class.getName(), authCode.getComponent().getClassName());
		assertEquals(3, authCode.getIntExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 0));
		assertEquals("13800138000", authCode.getStringExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO));
		shadowOf(raise).receiveResult(authCode, Activity.RESULT_OK, authCode);
		assertTrue(raise.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(raise).getResultCode());
	}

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
		assertTrue(screenText(phone).contains("99.5元"));

		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		assertTrue(enterTradePassword("147258").contains("为13900139000充值100元"));
		UserOperationSucceedActivity done = waitForNext(phone, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("已为13900139000充值100元，实付99.50元"));
		assertEquals(new BigDecimal("12246.17"), balance("100000001"));
		JsonObject trade = TradeApi.trades(server).get(0).getAsJsonObject();
		assertEquals("701|13900139000|100", Json.str(trade, "type") + "|" + Json.str(trade, "mobileNo") + "|" + Json.str(trade, "subQuty"));
	}

	/** A typed number must have 11 digits, an amount must be chosen, and the balance must cover it. */
	@Test
	public void phoneTopUpChecks() {
		XjbApi.account(server, "100000001").addProperty("balance", 50);
		signIn("13800138000", "abc123");
		PhoneRechargeActivity phone = start(PhoneRechargeActivity.class);
		EditText number = (EditText) phone.findViewById(R.id.phonerecharge_edt_phone_num);
		number.setText("1380013800");
		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		number.setText("13800138000");
		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		assertEquals("请选择充值面额", ShadowToast.getTextOfLatestToast());
		// 余额50元：30元面额（实付29.90元）可以充，100元面额（实付99.50元）不够
		chooseFee(phone, 0);
		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		tradeDialog().findViewById(R.id.trade_pop_cancel_btn).performClick();
		chooseFee(phone, 2);
		phone.findViewById(R.id.phonerecharge_btn_confirm).performClick();
		assertEquals("现金宝可用余额不足", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	/** Picks the fee at this row in the amount chooser that the top-up screen opens. */
	private void chooseFee(PhoneRechargeActivity phone, int row) {
		// 面额和余额都已读到（mobile_fee 之后读 account/account）
		waitUntil(() -> field(phone, "options") != null && (Double) field(phone, "balance") > 0);
		phone.findViewById(R.id.phonerecharge_subquty_layout).performClick();
		MakeSingleChoiceActivity fees = startNext(phone, MakeSingleChoiceActivity.class);
		ListView list = (ListView) fees.findViewById(R.id.singlechoice_list);
		waitUntil(() -> list.getChildCount() == 6);
		list.getChildAt(row).findViewById(android.R.id.text1).performClick();
		shadowOf(phone).receiveResult(fees.getIntent(), Activity.RESULT_OK, shadowOf(fees).getResultIntent());
	}

	private void signIn(String account, String password) {
		Activity login = login(account, password);
		while (shadowOf(login).getNextStartedActivity() != null) {
			// 登录后打开的设置手势密码页不在这里走
		}
	}

	private BigDecimal balance(String custNo) {
		return Json.money(XjbApi.account(server, custNo), "balance");
	}

	/** Types the trade password into the dialog that the trade opened and presses enter; returns the dialog's text. */
	private String enterTradePassword(String password) {
		Dialog dialog = tradeDialog();
		String text = screenText(dialog);
		EditText input = (EditText) dialog.findViewById(R.id.trade_pop_password_et);
		input.setText(password);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		return text;
	}

	private Dialog tradeDialog() {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TradePasswordDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** Waits until the activity starts the next screen (after a request), then starts it. */
	private <T extends Activity> T waitForNext(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null && type.getName()
				.equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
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

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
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
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.TYPE });
				phones.addRow(new Object[] { "139 0013 9000", 2 });
				return phones;
			}
			MatrixCursor contact = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.HAS_PHONE_NUMBER });
			contact.addRow(new Object[] { "7", 1 });
			return contact;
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
