/*
 * Drives the login, registration, password-reset, pattern-lock and inviter screens end to end
 * under Robolectric, against the stub back end held in the inherited server field. Each test types
 * and clicks through a screen, then follows the chain of started activities: clickForNext keeps
 * the intent a screen launched, startNext opens the screen that intent names, and returnResult
 * hands a finished screen's result back to its starter so the flow goes on as on a device. App
 * preferences carry state between steps, such as the stored pattern under mpassword and the login
 * flag under preferences_login_states, and waitUntil polls until asynchronous server replies have
 * been handled.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradafen.mobile.ec.provider.XJBProvider;
import com.dradafen.mobile.ec.ui.InviterActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.login.GpLoginActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.ui.register.FillInRealNameActivity;
import com.dradafen.mobile.ec.ui.register.RegisterSetLoginPasswordActivity;
import com.dradafen.mobile.ec.ui.register.RegisterStepOneActivity;
import com.dradafen.mobile.ec.ui.register.RegisterSucceedActivity;
import com.dradafen.mobile.ec.ui.register.ResetLoginPwdActivity;
import com.dradafen.mobile.ec.ui.security.SecurityActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.view.InviterDialog;
import com.dradafen.mobile.ec.view.LocusPassWordView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Json;
import stubserver.RegisterApi;

public class LoginTest extends AppTestCase {

	/**
	 * The pattern in the comma-joined form the app keeps under mpassword, as the assertion after
	 * drawing 0,1,2,5,8 shows; tests that seed it unlock by drawing 0,4,8,7.
	 */
	private static final String PATTERN = "0,4,8,7";

	/** Draws a pattern through the points (0 top left .. 8 bottom right) with the finger. */
	private static void draw(Activity activity, int... points) {
		// The 3x3 grid is taken to fill the largest centred square of the view, so touch points
		// are computed from the view's measured size rather than from the dots themselves.
		LocusPassWordView view = (LocusPassWordView) activity.findViewById(R.id.mLocusPassWordView);
		float side = Math.min(view.getWidth(), view.getHeight());
		float left = (view.getWidth() - side) / 2;
		float top = (view.getHeight() - side) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			// Each cell is side/3 wide and the touch lands in its centre, hence the extra side/6;
			// for a 300x600 view, side is 300, left 0 and top 150, so point 5 (column 2, row 1) is
			// touched at x 250, y 300.
			float x = left + side / 3 * (points[i] % 3) + side / 6;
			float y = top + side / 3 * (points[i] / 3) + side / 6;
			// All events share one timestamp; the first point starts the gesture with ACTION_DOWN
			// and every later point extends it with ACTION_MOVE.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			// The gesture is closed with ACTION_UP at the last point, so an empty array dispatches
			// nothing and a single point gives only DOWN then UP.
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Runs work the view or activity posted while handling the gesture, so callers can assert
		// on the result right after draw returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The user set the pattern 0,4,8,7 on this phone before. */
	private static void patternSetEarlier() {
		// Written straight into the app's preferences before any screen starts, so the lock and
		// security screens treat the seeded pattern as already stored.
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", PATTERN);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks and waits until the screen starts the next one; answers its intent. */
	private Intent clickForNext(Activity activity, int id) {
		click(activity, id);
		// peekNextStartedActivity does not remove the intent, so the same intent can be returned
		// here and later matched by receiveResult.
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).peekNextStartedActivity();
	}

	private void waitForToast(String text) {
		// Matches only the newest toast, so a toast with the same text left from an earlier
		// attempt would satisfy the wait at once unless it is cleared first.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The code of the newest SMS the back end sent to the number, as the user reads it. */
	private String smsCode(String mobileNo) {
		// Keeps the first run of six digits after the leading non-digits and drops the rest; a
		// text such as "code 123456, valid" yields "123456". It relies on the code being the first
		// digits in the text.
		return RegisterApi.lastSms(server, mobileNo).replaceAll("\\D*(\\d{6}).*", "$1");
	}

	/** Passes the activity's result to the one that started it for a result. */
	private static void returnResult(Activity from, Activity to, Intent started) {
		// The result is only passed once the finished screen has called finish, so a screen that
		// never finishes fails here instead of silently returning nothing.
		assertTrue(from.isFinishing());
		// Delivers the result code and data set by from to to's onActivityResult, as the answer to
		// the request that launched the started intent.
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** On the auth-code screen the first one opened: types the SMS code and confirms it; answers the result. */
	private void enterSmsCode(Activity from, Intent toAuth, String mobileNo) {
		// toAuth must be the intent from the click that opened the auth screen, so the result
		// returned below answers that same request.
		EnterAuthCodeActivity auth = startNext(from, EnterAuthCodeActivity.class);
		type(auth, R.id.enter_authcode_et, smsCode(mobileNo));
		click(auth, R.id.enter_authcode_sure_btn);
		// The auth screen finishes only after the back end has accepted the code, so this waits
		// out the verification call.
		waitUntil(auth::isFinishing);
		returnResult(auth, from, toAuth);
	}

	/** Logs in on a login screen, with or without auto-login; waits until it closes. */
	private LoginActivity logIn(LoginActivity login, String account, String password, boolean auto) {
		type(login, R.id.login_username_et, account);
		type(login, R.id.login_password_et, password);
		((CheckBox) login.findViewById(R.id.login_chk_auto)).setChecked(auto);
		click(login, R.id.login_bt);
		// The login screen finishes only after a successful reply, so returning means the stub
		// server has accepted the credentials.
		waitUntil(login::isFinishing);
		return login;
	}

	/** The phone number on the reset screen, then the SMS code. */
	private ResetLoginPwdActivity resetUpToTheSmsCode(String mobileNo) {
		// Returns the reset screen after the code is accepted, so the caller can see which screen
		// it opens next: the real-name step for a certified user, or the password step straight
		// away for one without.
		ResetLoginPwdActivity reset = start(ResetLoginPwdActivity.class);
		type(reset, R.id.reset_loginpwd_phoneNm, mobileNo);
		enterSmsCode(reset, clickForNext(reset, R.id.reset_loginpwd_sure_btn), mobileNo);
		return reset;
	}

	@Test
	public void logInFromTheHomeScreenSetsAPatternAndShowsTheLoggedInTabs() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.btn_actionbar_right);
		LoginActivity login = startNext(main, LoginActivity.class);
		type(login, R.id.login_username_et, "13800138000");
		type(login, R.id.login_password_et, "abc123");
		// With no pattern stored yet, a successful login goes on to pattern setup; the login flag
		// is already set at this point.
		Intent toPattern = clickForNext(login, R.id.login_bt);
		assertTrue(PreferencesHelper.getBooleanPreference(login, "preferences_login_states"));
		SetGraphicPasswordActivity set = startNext(login, SetGraphicPasswordActivity.class);
		// The first drawing proposes the pattern and the second confirms it; only after both match
		// is it stored.
		draw(set, 0, 1, 2, 5, 8);
		draw(set, 0, 1, 2, 5, 8);
		assertEquals("0,1,2,5,8", PreferencesHelper.getStringPreference(set, "mpassword"));
		// Once the pattern screen's result reaches the login screen, it opens the home screen and
		// finishes itself.
		returnResult(set, login, toPattern);
		MainActivity loggedIn = startNext(login, MainActivity.class);
		assertTrue(login.isFinishing());
		waitUntil(() -> screenText(loggedIn).contains("张三"));
		assertTrue(server.hasSession("100000001"));
	}

	@Test
	public void theLoginScreenChecksItsFieldsAndAfterThreeWrongPasswordsAsksForThePictureCode() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_bt);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_username_et, "13800138000");
		click(login, R.id.login_bt);
		assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password_et, "abc12");
		click(login, R.id.login_bt);
		assertEquals("登录密码长度为6-14位", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password_et, "abc124");
		// Runs for attempts 1 and 2 only, so the click after the loop is the third wrong password,
		// which shows the dialog instead of a toast.
		for (int i = 1; i < 3; i++) {
			// Clears the toast from the previous attempt, which has the same text, so waitForToast
			// waits for this attempt's reply.
			ShadowToast.reset();
			click(login, R.id.login_bt);
			waitForToast("账号或密码错误");
		}
		// 第三次：提示找回密码或取消
		click(login, R.id.login_bt);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Dismisses the dialog with its negative button and stays on the login screen.
		answer(DialogInterface.BUTTON_NEGATIVE);
		type(login, R.id.login_password_et, "abc123");
		// After three failures even the right password is refused until the picture code is
		// entered, and the wait also requires the code image to have loaded.
		click(login, R.id.login_bt);
		waitUntil(() -> "请输入图片验证码".equals(ShadowToast.getTextOfLatestToast())
				&& ((ImageView) login.findViewById(R.id.img_verify_code)).getDrawable() != null);
		// A made-up picture code is rejected and the login flag stays unset.
		type(login, R.id.et_verify_code, "12345");
		click(login, R.id.login_bt);
		waitForToast("图片验证码错误，请重新输入");
		assertFalse(PreferencesHelper.getBooleanPreference(login, "preferences_login_states"));
		waitUntil(() -> AccountApi.lastCaptcha(server) != null);
		// The expected picture code is read back from the stub server, which recorded the one it
		// issued.
		type(login, R.id.et_verify_code, AccountApi.lastCaptcha(server));
		click(login, R.id.login_bt);
		waitUntil(() -> server.hasSession("100000001"));
	}

	@Test
	public void theAccountHistoryIsPickedDeletedAndCleared() {
		// Saved in this order, the later number is offered first on the login screen.
		XJBProvider.saveAccount(RuntimeEnvironment.getApplication(), "13800138000", "");
		XJBProvider.saveAccount(RuntimeEnvironment.getApplication(), "13900139000", "");
		LoginActivity login = start(LoginActivity.class);
		assertEquals("139****9000", text(login, R.id.login_username_et));
		waitUntil(() -> screenText(login).contains("4.5230%"));
		((CheckBox) login.findViewById(R.id.drop_down_history)).setChecked(true);
		// The history list lists saved accounts newest first, masked in the middle.
		assertTrue(screenText(login).contains("139****9000|138****8000"));
		// 选择第二个帐号登录
		LinearLayout history = (LinearLayout) ((LinearLayout) login.findViewById(R.id.main_container)).getChildAt(1);
		history.getChildAt(1).performClick();
		assertEquals("138****8000", text(login, R.id.login_username_et));
		type(login, R.id.login_password_et, "abc123");
		click(login, R.id.login_bt);
		// 登录成功后先存帐号，再打开下一屏
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

		// 删除一条记录
		LoginActivity next = start(LoginActivity.class);
		((CheckBox) next.findViewById(R.id.drop_down_history)).setChecked(true);
		history = (LinearLayout) ((LinearLayout) next.findViewById(R.id.main_container)).getChildAt(1);
		// After that login the first row is the number just used, so removing it leaves only the
		// other one, which the fresh screen then shows.
		history.getChildAt(0).findViewById(R.id.remove).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, XJBProvider.loadAccounts(next).size());
		assertEquals("139****9000", text(next, R.id.login_username_et));
		// 退格键清除带掩码的帐号
		next.findViewById(R.id.login_username_et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", text(next, R.id.login_username_et));
	}

	@Test
	public void anEndedSessionLogsInAgainWithTheSavedCredentialsAndLogoutClearsTheLoginState() {
		patternSetEarlier();
		logIn(start(LoginActivity.class), "13800138000", "abc123", true);
		// Drops the stub server's sessions, so the next home screen finds its session ended.
		server.reset();
		MainActivity main = start(MainActivity.class);
		// With auto-login ticked, the home screen logs in again on its own using the saved
		// credentials.
		waitUntil(() -> server.hasSession("100000001"));
		finishRequests();

		click(main, R.id.ibtn_actionbar_left);
		SecurityActivity security = startNext(main, SecurityActivity.class);
		click(security, R.id.security_exit_btn);
		assertFalse(PreferencesHelper.getBooleanPreference(security, "preferences_login_states"));
		// Logging out from the security screen clears both the login flag and the saved
		// credentials before opening the login screen.
		assertFalse(PreferencesHelper.hasSavedCredentials(security));
		startNext(security, LoginActivity.class);
	}

	@Test
	public void withoutSavedCredentialsAnEndedSessionOpensTheLoginScreen() {
		patternSetEarlier();
		logIn(start(LoginActivity.class), "13800138000", "abc123", false);
		server.reset();
		MainActivity main = start(MainActivity.class);
		// Without saved credentials the home screen opens the login screen for a result instead of
		// logging in on its own.
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent toLogin = shadowOf(main).peekNextStartedActivity();
		LoginActivity again = logIn(startNext(main, LoginActivity.class), "13800138000", "abc123", false);
		// The login screen's result lets the home screen reload, after which the user's name shows
		// again.
		returnResult(again, main, toLogin);
		assertTrue(server.hasSession("100000001"));
		waitUntil(() -> screenText(main).contains("张三"));
	}

	@Test
	public void backingOutOfTheReloginScreenLogsOutAndClosesTheScreens() {
		patternSetEarlier();
		logIn(start(LoginActivity.class), "13800138000", "abc123", false);
		server.reset();
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		LoginActivity again = startNext(main, LoginActivity.class);
		assertTrue(again.getSupportActionBar().isShowing());
		// Leaving the relogin screen with back clears the login flag and finishes the home screen
		// too; the looper is idled so the finish calls posted by the screen run.
		again.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PreferencesHelper.getBooleanPreference(again, "preferences_login_states"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void registerANewMobileNumberThenSetAPatternAndLogInWithIt() {
		LoginActivity login = start(LoginActivity.class);
		Intent toStepOne = clickForNext(login, R.id.login_register_bt);
		RegisterStepOneActivity stepOne = startNext(login, RegisterStepOneActivity.class);
		type(stepOne, R.id.register_step1_phone, "13600136000");
		// The register screen asks the server for an SMS code for the new number before its auth
		// step.
		enterSmsCode(stepOne, clickForNext(stepOne, R.id.register_step1_sure_btn), "13600136000");
		Intent toPassword = shadowOf(stepOne).peekNextStartedActivity();
		RegisterSetLoginPasswordActivity password = startNext(stepOne, RegisterSetLoginPasswordActivity.class);
		type(password, R.id.register_step3_password, "abc888");
		click(password, R.id.register_step3_sure_btn);
		waitUntil(password::isFinishing);
		// The account is created and logged in as soon as the password is accepted, before the
		// results travel back up the chain.
		assertTrue(PreferencesHelper.getBooleanPreference(password, "preferences_login_states"));
		returnResult(password, stepOne, toPassword);
		// Results are returned innermost first: password to step one, then step one to the login
		// screen, which opens the success page and finishes.
		returnResult(stepOne, login, toStepOne);
		RegisterSucceedActivity succeed = startNext(login, RegisterSucceedActivity.class);
		assertTrue(login.isFinishing());
		// The stub server now holds an account under the new number with a customer number.
		assertEquals("100000004", Json.str(AccountApi.userByCert(server, "13600136000"), "custNo"));

		click(succeed, R.id.register_succeed_bt);
		// The negative answer skips binding a card and goes to pattern setup, after which the home
		// screen opens.
		answer(DialogInterface.BUTTON_NEGATIVE);
		Intent toPattern = shadowOf(succeed).peekNextStartedActivity();
		SetGraphicPasswordActivity set = startNext(succeed, SetGraphicPasswordActivity.class);
		draw(set, 2, 4, 6, 7);
		draw(set, 2, 4, 6, 7);
		returnResult(set, succeed, toPattern);
		startNext(succeed, MainActivity.class);
		logIn(start(LoginActivity.class), "13600136000", "abc888", false);
	}

	@Test
	public void registerChecksTheNumberTheSmsCodeAndThePassword() {
		RegisterStepOneActivity stepOne = start(RegisterStepOneActivity.class);
		click(stepOne, R.id.register_step1_protocol_tv);
		WebViewActivity agreement = startNext(stepOne, WebViewActivity.class);
		// The agreement link opens a web view with the agreement text.
		assertTrue(screenText(agreement).contains("网上交易服务协议书"));
		// Ten digits are rejected locally, before any request is made.
		type(stepOne, R.id.register_step1_phone, "1360013600");
		click(stepOne, R.id.register_step1_sure_btn);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// 已注册的号码：可转去找回密码
		type(stepOne, R.id.register_step1_phone, "13800138000");
		click(stepOne, R.id.register_step1_sure_btn);
		// An already registered number brings up a dialog whose positive button opens the
		// password-reset screen.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		answer(DialogInterface.BUTTON_POSITIVE);
		startNext(stepOne, ResetLoginPwdActivity.class);

		type(stepOne, R.id.register_step1_phone, "13600136000");
		Intent toAuth = clickForNext(stepOne, R.id.register_step1_sure_btn);
		EnterAuthCodeActivity auth = startNext(stepOne, EnterAuthCodeActivity.class);
		String first = smsCode("13600136000");
		// Chooses a six-digit code that surely differs from the real one, so the refusal is
		// certain.
		type(auth, R.id.enter_authcode_et, first.equals("000000") ? "111111" : "000000");
		click(auth, R.id.enter_authcode_sure_btn);
		waitForToast("短信验证码错误");
		// 倒计时结束后重新获取，新验证码生效
		waitUntil(() -> "重新获取".equals(text(auth, R.id.enter_authcode_resend_btn)));
		click(auth, R.id.enter_authcode_resend_btn);
		// Waits until a new SMS with a different code has reached the stub server; the new code is
		// then accepted.
		waitUntil(() -> !first.equals(smsCode("13600136000")));
		type(auth, R.id.enter_authcode_et, smsCode("13600136000"));
		click(auth, R.id.enter_authcode_sure_btn);
		waitUntil(auth::isFinishing);
		returnResult(auth, stepOne, toAuth);

		RegisterSetLoginPasswordActivity password = startNext(stepOne, RegisterSetLoginPasswordActivity.class);
		// Letters without digits fail the password rule, and no account is created.
		type(password, R.id.register_step3_password, "abcdefg");
		click(password, R.id.register_step3_sure_btn);
		assertEquals("登录密码须为6-14位字母与数字组合", ShadowToast.getTextOfLatestToast());
		assertEquals(null, AccountApi.userByCert(server, "13600136000"));
	}

	@Test
	public void afterRegisteringBindingACardSetsThePatternThenTheTradePassword() {
		RegisterSucceedActivity succeed = start(RegisterSucceedActivity.class);
		click(succeed, R.id.register_succeed_bt);
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent toPattern = shadowOf(succeed).peekNextStartedActivity();
		SetGraphicPasswordActivity set = startNext(succeed, SetGraphicPasswordActivity.class);
		draw(set, 3, 4, 5, 8);
		draw(set, 3, 4, 5, 8);
		returnResult(set, succeed, toPattern);
		startNext(succeed, SetTradePasswordActivity.class);
	}

	@Test
	public void resetTheLoginPasswordThroughTheSmsCodeAndTheRealName() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_forgot_tv);
		ResetLoginPwdActivity reset = startNext(login, ResetLoginPwdActivity.class);
		type(reset, R.id.reset_loginpwd_phoneNm, "13800138000");
		// The same number-then-code steps as resetUpToTheSmsCode, reached here from the
		// forgot-password link on the login screen.
		enterSmsCode(reset, clickForNext(reset, R.id.reset_loginpwd_sure_btn), "13800138000");
		Intent toName = shadowOf(reset).peekNextStartedActivity();
		FillInRealNameActivity name = startNext(reset, FillInRealNameActivity.class);
		type(name, R.id.fillin_realname_invNm, "张三");
		type(name, R.id.fillin_realname_certNum, "110101198001010010");
		Intent toPassword = clickForNext(name, R.id.fillin_realname_sure_bt);
		RegisterSetLoginPasswordActivity password = startNext(name, RegisterSetLoginPasswordActivity.class);
		type(password, R.id.register_step3_password, "new8888");
		click(password, R.id.register_step3_sure_btn);
		waitUntil(password::isFinishing);
		returnResult(password, name, toPassword);
		// Results go back from the password screen to the name screen, then to the reset screen,
		// which finishes.
		returnResult(name, reset, toName);
		assertTrue(reset.isFinishing());

		LoginActivity old = start(LoginActivity.class);
		type(old, R.id.login_username_et, "13800138000");
		type(old, R.id.login_password_et, "abc123");
		click(old, R.id.login_bt);
		// The old password is refused, and the inherited login helper then succeeds with the new
		// one.
		waitForToast("账号或密码错误");
		login("13800138000", "new8888");
	}

	@Test
	public void anUncertifiedUserSetsTheNewPasswordWithoutTheRealName() {
		// This number's user has no real name on file, so the reset goes from the code straight to
		// the new password.
		startNext(resetUpToTheSmsCode("13700137000"), RegisterSetLoginPasswordActivity.class);
	}

	@Test
	public void theRealNameMustBeTheUsersAndAnUnknownNumberIsRefused() {
		ResetLoginPwdActivity unknown = start(ResetLoginPwdActivity.class);
		type(unknown, R.id.reset_loginpwd_phoneNm, "13600136000");
		click(unknown, R.id.reset_loginpwd_sure_btn);
		// An unregistered number is refused before any SMS step.
		waitForToast("该手机号码尚未注册");

		FillInRealNameActivity name = startNext(resetUpToTheSmsCode("13900139000"), FillInRealNameActivity.class);
		click(name, R.id.fillin_realname_sure_bt);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(name, R.id.fillin_realname_invNm, "张三");
		// A certificate number that does not match the account's is refused and no next screen
		// starts.
		type(name, R.id.fillin_realname_certNum, "310104198506150023");
		click(name, R.id.fillin_realname_sure_bt);
		waitForToast("姓名或身份证号码与开户信息不一致");
		assertEquals(null, shadowOf(name).peekNextStartedActivity());
	}

	@Test
	public void afterAMinuteInTheBackgroundThePatternUnlocksAndAWrongOneIsRefused() {
		patternSetEarlier();
		logIn(start(LoginActivity.class), "13800138000", "abc123", true);
		// setup creates, starts and resumes the home screen; a quick trip to the background and
		// back must not show the lock.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		controller.pause().stop().restart().start().resume();
		assertEquals(null, shadowOf(main).peekNextStartedActivity());
		controller.pause().stop();
		// a minute passes: the time the app noted when it went to the background moves back
		long noted = PreferencesHelper.getLongPreference(main, "record_background_time", 0);
		// Moves the noted time back by 61000 ms (61 s), so on resume more than a minute seems to
		// have passed and the lock screen opens.
		PreferencesHelper.savePreference(main, "record_background_time", noted - 61000);
		controller.restart().start().resume();
		GpLoginActivity lock = startNext(main, GpLoginActivity.class);
		draw(lock, 0, 1, 2, 5);
		// A wrong pattern shows the failure message with the count 1 filled in, and the lock stays
		// open.
		assertEquals(lock.getString(R.string.graphic_login_faild, 1), text(lock, R.id.gplogin_info));
		assertFalse(lock.isFinishing());
		draw(lock, 0, 4, 8, 7);
		assertTrue(lock.isFinishing());
		assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgettingThePatternLeadsToTheLoginScreen() {
		patternSetEarlier();
		GpLoginActivity lock = start(GpLoginActivity.class);
		click(lock, R.id.gp_reset);
		// The positive answer to the forgotten-pattern dialog clears the stored pattern and opens
		// the login screen.
		answer(DialogInterface.BUTTON_POSITIVE);
		startNext(lock, LoginActivity.class);
		assertEquals("", PreferencesHelper.getStringPreference(lock, "mpassword"));
	}

	@Test
	public void backTwiceOnTheLockScreenLogsOut() {
		patternSetEarlier();
		logIn(start(LoginActivity.class), "13800138000", "abc123", true);
		MainActivity main = start(MainActivity.class);
		GpLoginActivity lock = start(GpLoginActivity.class, new Intent().putExtra(GpLoginActivity.targetTypeParam, 1));
		// The first back press only warns with a toast; the second, with the looper idled,
		// finishes the lock and home screens and clears the login flag.
		lock.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		lock.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isFinishing() && main.isFinishing());
		assertFalse(PreferencesHelper.getBooleanPreference(lock, "preferences_login_states"));
	}

	@Test
	public void fiveWrongPatternsEndTheLoginAndClearThePattern() {
		patternSetEarlier();
		GpLoginActivity lock = start(GpLoginActivity.class, new Intent().putExtra(GpLoginActivity.targetTypeParam, 1));
		// Five wrong drawings of a pattern other than the seeded one end in a dialog; its negative
		// answer opens the login screen and clears the pattern and the auto-login flag.
		for (int i = 0; i < 5; i++) {
			draw(lock, 2, 4, 6, 7);
		}
		answer(DialogInterface.BUTTON_NEGATIVE);
		startNext(lock, LoginActivity.class);
		assertEquals("", PreferencesHelper.getStringPreference(lock, "mpassword"));
		assertFalse(PreferencesHelper.getBooleanPreference(lock, "preferences_login_cb_flag"));
	}

	@Test
	public void aPatternNeedsFourPointsAndTheSameDrawingTwice() {
		SetGraphicPasswordActivity set = start(SetGraphicPasswordActivity.class,
				new Intent().putExtra(SetGraphicPasswordActivity.targetTypeParam, 0));
		// Three points are too few; four start the confirm step, and a different second drawing is
		// refused without finishing.
		draw(set, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", text(set, R.id.setpassword_info));
		draw(set, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", text(set, R.id.setpassword_actionbar));
		draw(set, 0, 1, 2, 4);
		assertEquals("两次绘制的手势不一致，请重新绘制", text(set, R.id.setpassword_info));
		assertFalse(set.isFinishing());
		// 取消：不保留新画的手势
		click(set, R.id.setpassword_cancel);
		assertEquals("", PreferencesHelper.getStringPreference(set, "mpassword"));
	}

	@Test
	public void changingThePatternFromSecurityChecksTheOldOneFirst() {
		patternSetEarlier();
		// Turns on the pattern option, as a user who has one enabled would have it, before the
		// security screen reads it.
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "graphicpwd_function", true);
		SecurityActivity security = start(SecurityActivity.class);
		click(security, R.id.security_modifygp_layout);
		SetGraphicPasswordActivity set = startNext(security, SetGraphicPasswordActivity.class);
		// Changing the pattern first asks for the old one: a wrong drawing shows the failure
		// count, the seeded one moves on to setting the new pattern.
		draw(set, 0, 1, 2, 5);
		assertEquals(set.getString(R.string.graphic_login_faild, 1), text(set, R.id.setpassword_info));
		draw(set, 0, 4, 8, 7);
		assertEquals("设置手势密码", text(set, R.id.setpassword_actionbar));
		draw(set, 6, 4, 2, 5);
		draw(set, 6, 4, 2, 5);
		assertTrue(set.isFinishing());
		assertEquals("6,4,2,5", PreferencesHelper.getStringPreference(set, "mpassword"));
	}

	@Test
	public void fillInAnInviterFromTheRegisterSucceededPage() {
		patternSetEarlier();
		login("13700137000", "wangwu123");
		RegisterSucceedActivity succeed = start(RegisterSucceedActivity.class);
		Intent toInviter = clickForNext(succeed, R.id.register_succeed_invite_bt);
		InviterActivity inviter = startNext(succeed, InviterActivity.class);
		// The number may be typed with spaces; the stub server then records the registered user
		// behind it as this user's inviter.
		type(inviter, R.id.inviter_mobile_et, "138 0013 8000");
		click(inviter, R.id.inviter_submit_bt);
		waitUntil(inviter::isFinishing);
		returnResult(inviter, succeed, toInviter);
		UserOperationSucceedActivity done = startNext(succeed, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("邀请成功"));
		JsonObject invited = AccountApi.userByCert(server, "13700137000").getAsJsonObject("inviter");
		assertEquals("张三", Json.str(invited, "name"));
		click(done, R.id.trade_succeed_bt);
		// The negative answer on the success page returns to the home screen.
		answer(DialogInterface.BUTTON_NEGATIVE);
		startNext(done, MainActivity.class);
	}

	@Test
	public void anUnregisteredInviterNeedsANameAndNobodyInvitesHimself() {
		patternSetEarlier();
		login("13700137000", "wangwu123");
		InviterActivity inviter = start(InviterActivity.class);
		// The user's own number is refused as inviter.
		type(inviter, R.id.inviter_mobile_et, "13700137000");
		click(inviter, R.id.inviter_submit_bt);
		waitForToast("不能填写自己为邀请人");
		type(inviter, R.id.inviter_mobile_et, "13500135000");
		click(inviter, R.id.inviter_submit_bt);
		// An unregistered inviter number opens a dialog asking for the inviter's name, and an
		// empty name is refused.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InviterDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.inviter_dialog_ok_btn).performClick();
		assertEquals("邀请人不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.inviter_dialog_info)).setText("赵六");
		dialog.findViewById(R.id.inviter_dialog_ok_btn).performClick();
		waitUntil(inviter::isFinishing);
		JsonObject invited = AccountApi.userByCert(server, "13700137000").getAsJsonObject("inviter");
		// The server keeps both the typed name and the number for an unregistered inviter.
		assertEquals("赵六", Json.str(invited, "name"));
		assertEquals("13500135000", Json.str(invited, "mobileNo"));
	}
}
