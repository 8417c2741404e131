/*
 * Robolectric tests of the security center and the flows it opens: login and trade password
 * changes, identity checks, bank card options and the gesture password. Each test logs in through
 * openSecurity, which also sets the gesture 0,1,2,5 that later tests redraw. Screens are chained
 * by hand: click starts the next screen and waits for it, and giveResult passes a finished
 * screen's result back so its caller starts the following step. Outcomes are checked on screen, by
 * toasts and dialogs, and in the stub server's user record or in the preferences.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.ToggleButton;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.ui.more.OptionActivity;
import com.dradafen.mobile.ec.ui.security.BankcardSecurityOptionActivity;
import com.dradafen.mobile.ec.ui.security.ModifyLoginPwdStepOneActvity;
import com.dradafen.mobile.ec.ui.security.ModifyLoginPwdStepTwoActivity;
import com.dradafen.mobile.ec.ui.security.ModifyTradePwdStepThreeActivity;
import com.dradafen.mobile.ec.ui.security.ModifyTradePwdStepTwoActivity;
import com.dradafen.mobile.ec.ui.security.RetrieveTradePwdActivity;
import com.dradafen.mobile.ec.ui.security.SecurityActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.ui.security.VerifyIdentityActivity;
import com.dradafen.mobile.ec.ui.security.VerifyTradePwdActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialApplyToPurchaseActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialChooseReservedCodeActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.view.LocusPassWordView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;

public class SecurityTest extends AppTestCase {

	/**
	 * Identity number stored for customer 100000001. Entering it on VerifyIdentityActivity passes
	 * the check; the malformed and mismatched numbers are written inline.
	 */
	private static final String ID_NO = "110101198001010010";

	// ---- helpers ----

	/** Logs in (setting the gesture 0,1,2,5 the app asks for) and opens the security center from the home screen. */
	private SecurityActivity openSecurity(String account, String password) {
		LoginActivity login = login(account, password);
		// After this login the app starts the gesture setup. The gesture is drawn twice, once to
		// set it and once to confirm it, and the screen finishes after the second.
		SetGraphicPasswordActivity gesture = startNext(login, SetGraphicPasswordActivity.class);
		draw(gesture, 0, 1, 2, 5);
		draw(gesture, 0, 1, 2, 5);
		assertTrue(gesture.isFinishing());
		MainActivity main = start(MainActivity.class);
		// The left action-bar button only becomes visible some time after start, so it is waited
		// for before the click.
		waitUntil(() -> main.findViewById(R.id.ibtn_actionbar_left).getVisibility() == View.VISIBLE);
		return click(main, main.findViewById(R.id.ibtn_actionbar_left), SecurityActivity.class);
	}

	private <T extends Activity> T click(Activity from, View view, Class<T> next) {
		// Clearing first makes peekNextStartedActivity see only what this click starts. The wait
		// covers screens that start after an asynchronous server reply.
		shadowOf(from).clearNextStartedActivities();
		view.performClick();
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return startNext(from, next);
	}

	private <T extends Activity> T click(Activity from, int id, Class<T> next) {
		return click(from, from.findViewById(id), next);
	}

	/** Hands the finished screen's result back to the screen that started it. */
	private static void giveResult(Activity to, Activity done) {
		assertTrue(done.isFinishing());
		// The finished screen's own intent stands in for the request. The code and data it set
		// with setResult reach the caller's onActivityResult, which starts the next step.
		shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** Clicks and waits until a toast says this. */
	private void clickExpectingToast(Activity activity, int id, String toast) {
		// Resetting drops earlier toasts, so a repeated message from a previous click cannot
		// satisfy the wait.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Types the password into the trade password screen and confirms; waits until it closes. */
	private void verifyTradePassword(VerifyTradePwdActivity verify, String password) {
		type(verify, R.id.tradeset_password_et, password);
		verify.findViewById(R.id.tradeset_sure_bt).performClick();
		// The screen only finishes once the password is accepted, so a wrong password makes this
		// wait fail.
		waitUntil(verify::isFinishing);
	}

	/** Draws the gesture through the points (0 top left .. 8 bottom right) as a finger does. */
	private static void draw(Activity activity, int... points) {
		LocusPassWordView view = (LocusPassWordView) activity.findViewById(R.id.mLocusPassWordView);
		// The nine points lie on a 3×3 grid in the view's centred square. For a 300×600 view, side
		// is 300 and cell is 100; point 5 (column 2, row 1) lands at x = 0 + 200 + 50 = 250 and y
		// = 150 + 100 + 50 = 300.
		float side = Math.min(view.getWidth(), view.getHeight());
		float cell = side / 3;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			float x = (view.getWidth() - side) / 2 + cell * (points[i] % 3) + cell / 2;
			float y = (view.getHeight() - side) / 2 + cell * (points[i] / 3) + cell / 2;
			// The first point presses down, later ones move, and an up at the last point ends the
			// gesture. All events share one timestamp.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Runs whatever the view posted, so the screen text and finishing state are up to date
		// when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestAlert() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails unless the newest dialog is an AlertDialog that is still showing; a dismissed or
		// other dialog does not count.
		assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
		return (AlertDialog) dialog;
	}

	/** Presses a button of the dialog on the screen. */
	private static void press(int which) {
		latestAlert().getButton(which).performClick();
		// The button's listener may post work; idling runs it before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JsonObject user(String custNo) {
		return AccountApi.userByCustNo(server, custNo);
	}

	/** The auth code of the newest SMS sent to the number. */
	private String lastCode(String mobileNo) {
		// The stub server keeps sent messages in order under security/sms, so scanning backwards
		// finds the newest for this number first.
		JsonArray sms = server.data("security").getAsJsonArray("sms");
		for (int i = sms.size() - 1; i >= 0; i--) {
			JsonObject message = sms.get(i).getAsJsonObject();
			if (mobileNo.equals(message.get("mobileNo").getAsString())) {
				// Every digit of the text is joined, so this is the code only when the message has
				// no other digits; the identity test checks for six digits.
				return message.get("text").getAsString().replaceAll("\\D", "");
			}
		}
		// Null when no message was sent to this number.
		return null;
	}

	// ---- 1. the security center and its entries ----

	@Test
	public void securityCenterOpensEachEntry() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		// Removing the action bar's back and title texts leaves only the entries, in screen order.
		assertEquals("找回交易密码|修改交易密码|修改登录密码|手势密码|关闭|银行卡安全设置|退出登录", screenText(security).replace("|返回|安全中心", ""));
		click(security, R.id.security_retrievetrade_layout, RetrieveTradePwdActivity.class);
		click(security, R.id.security_modifytrade_layout, VerifyTradePwdActivity.class);
		click(security, R.id.security_modifylogin_layout, ModifyLoginPwdStepOneActvity.class);
		click(security, R.id.security_modify_bankcard_layout, BankcardSecurityOptionActivity.class);
		LoginActivity login = click(security, R.id.security_exit_btn, LoginActivity.class);
		// Logging out from here also clears the saved login.
		assertFalse(PreferencesHelper.hasSavedCredentials(login));

		// 从“更多”的第一行进入：不显示退出按钮
		OptionActivity option = start(OptionActivity.class);
		waitUntil(() -> screenText(option).contains("账户安全"));
		// clickable finds the view that takes the click for that text, which may be an ancestor of
		// the text itself.
		SecurityActivity fromOption = click(option, clickable(option.getWindow().getDecorView(), "账户安全"), SecurityActivity.class);
		assertEquals(View.GONE, fromOption.findViewById(R.id.security_exit_btn).getVisibility());
	}

	@Test
	public void uncertifiedUserIsToldToBindACardFirst() {
		// This account has no bound card. Entries that need real-name status answer with a toast
		// instead of a screen.
		SecurityActivity security = openSecurity("13700137000", "wangwu123");
		String toast = "您尚未完成实名认证，请先绑定银行卡";
		clickExpectingToast(security, R.id.security_retrievetrade_layout, toast);
		clickExpectingToast(security, R.id.security_modifytrade_layout, toast);
		clickExpectingToast(security, R.id.security_modify_bankcard_layout, toast);
		// None of the three clicks started a screen.
		assertNull(shadowOf(security).getNextStartedActivity());
		// 修改登录密码不需要实名
		click(security, R.id.security_modifylogin_layout, ModifyLoginPwdStepOneActvity.class);
	}

	// ---- 2. the login password ----

	@Test
	public void changeLoginPasswordThenLogInWithTheNewOne() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		ModifyLoginPwdStepOneActvity one = click(security, R.id.security_modifylogin_layout, ModifyLoginPwdStepOneActvity.class);
		type(one, R.id.modifyloginpwd_step1_password, "abc124");
		// A wrong current password keeps the flow on step one.
		clickExpectingToast(one, R.id.modifyloginpwd_step1_sure_btn, "登录密码错误，请重新输入");
		type(one, R.id.modifyloginpwd_step1_password, "abc123");
		ModifyLoginPwdStepTwoActivity two = click(one, R.id.modifyloginpwd_step1_sure_btn, ModifyLoginPwdStepTwoActivity.class);
		type(two, R.id.register_step3_password, "new2015pwd");
		UserOperationSucceedActivity done = click(two, R.id.register_step3_sure_btn, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("登录密码修改成功，请牢记新密码"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		// Passing the success screen's result back makes step two start SecurityActivity again.
		giveResult(two, done);
		assertEquals(SecurityActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
		// The stub server's user record now holds the new password.
		assertEquals("new2015pwd", user("100000001").get("password").getAsString());

		// 新密码可以登录，旧密码不行
		LoginActivity again = start(LoginActivity.class);
		type(again, R.id.login_username_et, "13800138000");
		type(again, R.id.login_password_et, "abc123");
		// The old password is refused at login, and the new one passes in the next line.
		clickExpectingToast(again, R.id.login_bt, "账号或密码错误");
		login("13800138000", "new2015pwd");
	}

	@Test
	public void loginPasswordRules() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		ModifyLoginPwdStepOneActvity one = click(security, R.id.security_modifylogin_layout, ModifyLoginPwdStepOneActvity.class);
		type(one, R.id.modifyloginpwd_step1_password, "abc");
		// Three letters are refused on step one with the same prompt as an empty entry.
		clickExpectingToast(one, R.id.modifyloginpwd_step1_sure_btn, "请输入登录密码");
		type(one, R.id.modifyloginpwd_step1_password, "abc123");
		ModifyLoginPwdStepTwoActivity two = click(one, R.id.modifyloginpwd_step1_sure_btn, ModifyLoginPwdStepTwoActivity.class);
		type(two, R.id.register_step3_password, "abcdefgh");
		// Eight letters with no digit break the 6-14 mixed rule.
		clickExpectingToast(two, R.id.register_step3_sure_btn, "登录密码须为6-14位字母与数字组合");
		type(two, R.id.register_step3_password, "abc123");
		// The new password may not equal the old one.
		clickExpectingToast(two, R.id.register_step3_sure_btn, "新登录密码不能与原登录密码相同");
		// None of the refused attempts changed the stored password.
		assertEquals("abc123", user("100000001").get("password").getAsString());
	}

	// ---- 3. the trade password ----

	@Test
	public void changeTradePasswordThenTradeWithTheNewOne() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		VerifyTradePwdActivity verify = click(security, R.id.security_modifytrade_layout, VerifyTradePwdActivity.class);
		assertTrue(screenText(verify).contains("请输入当前交易密码，以验证身份"));
		verifyTradePassword(verify, "147258");
		// The accepted verification's result makes the security center start step two.
		giveResult(security, verify);
		ModifyTradePwdStepTwoActivity two = startNext(security, ModifyTradePwdStepTwoActivity.class);
		type(two, R.id.tradeset_password_et, "369258");
		ModifyTradePwdStepThreeActivity three = click(two, R.id.tradeset_sure_bt, ModifyTradePwdStepThreeActivity.class);
		type(three, R.id.tradeset_password_et, "369259");
		// Step three must repeat step two's entry exactly.
		clickExpectingToast(three, R.id.tradeset_sure_bt, "两次输入的密码不一致");
		type(three, R.id.tradeset_password_et, "369258");
		UserOperationSucceedActivity done = click(three, R.id.tradeset_sure_bt, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("交易密码修改成功，请牢记新密码"));
		assertEquals("369258", user("100000001").get("tradePassword").getAsString());

		// 之后的交易用新密码确认
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		waitUntil(() -> screenText(main).contains("稳健精选"));
		TopFinancialChooseReservedCodeActivity choose = click(main, R.id.enterReserveCodeChannel,
				TopFinancialChooseReservedCodeActivity.class);
		TopFinancialApplyToPurchaseActivity purchase = click(choose,
				clickable(choose.getWindow().getDecorView(), "YY150601达丰稳盈2号"), TopFinancialApplyToPurchaseActivity.class);
		waitUntil(() -> screenText(purchase).contains("预约金额10,000.00元"));
		purchase.findViewById(R.id.apply).performClick();
		// The old password now fails: the app shows an alert, and its positive button asks again.
		tradePassword("147258");
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertTrue(shadowOf(latestAlert()).getMessage().toString().contains("交易密码错误"));
		press(DialogInterface.BUTTON_POSITIVE);
		tradePassword("369258");
		// The new password completes the purchase and the success screen starts.
		waitUntil(() -> shadowOf(purchase).peekNextStartedActivity() != null);
		assertEquals(UserOperationSucceedActivity.class.getName(), shadowOf(purchase).peekNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tradePasswordRules() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		VerifyTradePwdActivity verify = click(security, R.id.security_modifytrade_layout, VerifyTradePwdActivity.class);
		type(verify, R.id.tradeset_password_et, "14725");
		// Five digits break the six-digit rule.
		clickExpectingToast(verify, R.id.tradeset_sure_bt, "交易密码须为6位数字");
		type(verify, R.id.tradeset_password_et, "147259");
		clickExpectingToast(verify, R.id.tradeset_sure_bt, "交易密码错误，请重新输入");
		verifyTradePassword(verify, "147258");
		giveResult(security, verify);
		ModifyTradePwdStepTwoActivity two = startNext(security, ModifyTradePwdStepTwoActivity.class);
		type(two, R.id.tradeset_password_et, "1472a8");
		// A letter among the digits is refused the same way.
		clickExpectingToast(two, R.id.tradeset_sure_bt, "交易密码须为6位数字");
		type(two, R.id.tradeset_password_et, "147258");
		ModifyTradePwdStepThreeActivity three = click(two, R.id.tradeset_sure_bt, ModifyTradePwdStepThreeActivity.class);
		type(three, R.id.tradeset_password_et, "147258");
		// Step three refuses a new password equal to the current one.
		clickExpectingToast(three, R.id.tradeset_sure_bt, "新交易密码不能与原交易密码相同");
		// 回到上一步换一个新密码；一次验证只能改一次，用过的流水号再提交即失效
		type(two, R.id.tradeset_password_et, "258147");
		ModifyTradePwdStepThreeActivity again = click(two, R.id.tradeset_sure_bt, ModifyTradePwdStepThreeActivity.class);
		type(again, R.id.tradeset_password_et, "258147");
		click(again, R.id.tradeset_sure_bt, UserOperationSucceedActivity.class);
		// Restarting step three with the used intent replays the serial number of the one
		// verification; the server answers that the verification has expired.
		ModifyTradePwdStepThreeActivity replay = start(ModifyTradePwdStepThreeActivity.class, again.getIntent());
		type(replay, R.id.tradeset_password_et, "258147");
		clickExpectingToast(replay, R.id.tradeset_sure_bt, "验证已失效，请重新验证");
		// Only the one accepted change reached the server.
		assertEquals("258147", user("100000001").get("tradePassword").getAsString());
	}

	// ---- 4. retrieving the trade password, verifying identity ----

	@Test
	public void retrieveTradePasswordOpensTheWebsite() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		RetrieveTradePwdActivity retrieve = click(security, R.id.security_retrievetrade_layout, RetrieveTradePwdActivity.class);
		retrieve.findViewById(R.id.retrieve_sure_bt).performClick();
		Intent web = shadowOf(retrieve).getNextStartedActivity();
		// The retrieve screen hands the reset to the website with a plain ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.ec.example", web.getDataString());
	}

	@Test
	public void verifyIdentityRefusesAMalformedOrWrongIdNumber() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		BankcardSecurityOptionActivity options = click(security, R.id.security_modify_bankcard_layout, BankcardSecurityOptionActivity.class);
		// A label reads as the action it offers: 关闭 means the function is on and can be closed.
		// The credit repayment is first closed here so it can be reopened through the verification
		// steps.
		waitUntil(() -> screenText(options).contains("跨卡取出|关闭|信用卡还款|关闭"));
		options.findViewById(R.id.toggle_credit_pay).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> screenText(options).contains("信用卡还款|开启"));
		VerifyTradePwdActivity verify = click(options, R.id.toggle_credit_pay, VerifyTradePwdActivity.class);
		verifyTradePassword(verify, "147258");
		giveResult(options, verify);
		// The verified trade password makes the options screen start the identity check.
		VerifyIdentityActivity identity = startNext(options, VerifyIdentityActivity.class);
		// 校验位不对：页面直接拒绝，不发请求
		type(identity, R.id.et_identity, "110101198001010011");
		clickExpectingToast(identity, R.id.next, "身份证号码格式不正确");
		// 格式对但不是本人
		type(identity, R.id.et_identity, "310104198506150023");
		clickExpectingToast(identity, R.id.next, "身份证号码与开户信息不一致");
		assertFalse(identity.isFinishing());
		type(identity, R.id.et_identity, ID_NO);
		identity.findViewById(R.id.next).performClick();
		waitUntil(identity::isFinishing);
		// A correct number finishes the screen with target page 1 and a non-empty serial number,
		// and an SMS code has gone to the account's phone.
		assertEquals(1, shadowOf(identity).getResultIntent().getIntExtra("param_type_target_page", 0));
		assertTrue(shadowOf(identity).getResultIntent().getStringExtra("param_serialno").length() > 0);
		assertTrue(lastCode("13800138000").matches("\\d{6}"));
	}

	// ---- 5. the bank card options ----

	@Test
	public void closeTransferAndCreditRepayThenOpenCreditRepayWithTheVerificationSteps() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		BankcardSecurityOptionActivity options = click(security, R.id.security_modify_bankcard_layout, BankcardSecurityOptionActivity.class);
		// Both functions start switched on, which is why both labels read 关闭.
		waitUntil(() -> screenText(options).contains("跨卡取出|关闭|信用卡还款|关闭"));
		// 关闭：确认即关，取消不变
		options.findViewById(R.id.toggle_withdraw_inter_bank).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the dialog leaves canTranBnk at "1".
		assertEquals("1", user("100000001").get("canTranBnk").getAsString());
		options.findViewById(R.id.toggle_withdraw_inter_bank).performClick();
		assertTrue(shadowOf(latestAlert()).getMessage().toString().contains("取出资金将只能转入购买时使用的银行卡"));
		press(DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> screenText(options).contains("跨卡取出|开启|信用卡还款|关闭"));
		// Confirming takes canTranBnk from "1" to "0" and flips the label to 开启.
		assertEquals("0", user("100000001").get("canTranBnk").getAsString());
		options.findViewById(R.id.toggle_credit_pay).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> screenText(options).contains("跨卡取出|开启|信用卡还款|开启"));
		// Closing credit repayment needs only the confirmation; the server value is now "0".
		assertEquals("0", user("100000001").get("canCreditRepay").getAsString());

		// 开启信用卡还款：交易密码、身份证号、短信验证码
		VerifyTradePwdActivity verify = click(options, R.id.toggle_credit_pay, VerifyTradePwdActivity.class);
		verifyTradePassword(verify, "147258");
		giveResult(options, verify);
		VerifyIdentityActivity identity = startNext(options, VerifyIdentityActivity.class);
		type(identity, R.id.et_identity, ID_NO);
		identity.findViewById(R.id.next).performClick();
		waitUntil(identity::isFinishing);
		giveResult(options, identity);
		EnterAuthCodeActivity code = startNext(options, EnterAuthCodeActivity.class);
		assertTrue(screenText(code).contains("验证码已发送至手机138****8000"));
		// The wrong code is chosen so it can never equal the real one: "111111" when the sent code
		// happens to be "000000", otherwise "000000".
		type(code, R.id.enter_authcode_et, "000000".equals(lastCode("13800138000")) ? "111111" : "000000");
		clickExpectingToast(code, R.id.enter_authcode_sure_btn, "短信验证码错误");
		type(code, R.id.enter_authcode_et, lastCode("13800138000"));
		code.findViewById(R.id.enter_authcode_sure_btn).performClick();
		waitUntil(code::isFinishing);
		giveResult(options, code);
		UserOperationSucceedActivity done = startNext(options, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("信用卡还款功能已开通"));
		// Only after the code is accepted does the server turn canCreditRepay back to "1".
		assertEquals("1", user("100000001").get("canCreditRepay").getAsString());
		done.findViewById(R.id.trade_succeed_bt).performClick();
		giveResult(options, done);
		// Passing the success result back refreshes the options, and the credit repayment label
		// returns to 关闭.
		waitUntil(() -> screenText(options).contains("跨卡取出|开启|信用卡还款|关闭"));
	}

	// ---- 6. the gesture password ----

	@Test
	public void gesturePasswordOnResetAndOff() {
		SecurityActivity security = openSecurity("13800138000", "abc123");
		ToggleButton toggle = (ToggleButton) security.findViewById(R.id.security_pg_btn);
		View modify = security.findViewById(R.id.security_modifygp_layout);
		// The reset row is hidden while the gesture function is off.
		assertEquals(View.GONE, modify.getVisibility());
		toggle.performClick();
		// Switching on takes effect at once, in the graphicpwd_function preference and in the
		// shown reset row.
		assertTrue(PreferencesHelper.getBooleanPreference(security, "graphicpwd_function"));
		assertEquals(View.VISIBLE, modify.getVisibility());

		// 重设：先画旧手势，再画两遍新手势
		SetGraphicPasswordActivity reset = click(security, modify, SetGraphicPasswordActivity.class);
		assertTrue(screenText(reset).contains("请绘制手势密码"));
		draw(reset, 0, 3, 6, 7);
		// A wrong old gesture is counted in the message and keeps the screen open.
		assertTrue(screenText(reset).contains("手势密码错误1次"));
		// The old gesture is the one openSecurity set; after it, the new gesture is drawn twice to
		// set and confirm it.
		draw(reset, 0, 1, 2, 5);
		draw(reset, 2, 4, 6, 7, 8);
		draw(reset, 2, 4, 6, 7, 8);
		assertTrue(reset.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		// The gesture is stored as its point numbers joined by commas.
		assertEquals("2,4,6,7,8", PreferencesHelper.getStringPreference(security, "mpassword"));

		// 关闭：取消则仍开启，确定才关闭
		toggle.performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the dialog leaves the toggle checked and the function on.
		assertTrue(toggle.isChecked());
		assertTrue(PreferencesHelper.getBooleanPreference(security, "graphicpwd_function"));
		toggle.performClick();
		assertTrue(shadowOf(latestAlert()).getMessage().toString().contains("关闭手势密码后"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(toggle.isChecked());
		assertFalse(PreferencesHelper.getBooleanPreference(security, "graphicpwd_function"));
		// Confirming turns the function off and hides the reset row again.
		assertEquals(View.GONE, modify.getVisibility());
	}

}
