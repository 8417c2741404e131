package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.login.GpLoginActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.ui.register.RegisterSetLoginPasswordActivity;
import com.dradafen.mobile.ec.ui.register.RegisterStepOneActivity;
import com.dradafen.mobile.ec.ui.register.RegisterSucceedActivity;
import com.dradafen.mobile.ec.ui.security.SecurityActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.view.LocusPassWordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Json;
import stubserver.RegisterApi;

public class LoginTest extends AppTestCase {

	/** Draws a pattern through the points (0 top left .. 8 bottom right) with the finger. */
	private static void draw(Activity activity, int... points) {
		LocusPassWordView view = (LocusPassWordView) activity.findViewById(R.id.mLocusPassWordView);
		float side = Math.min(view.getWidth(), view.getHeight());
		float left = (view.getWidth() - side) / 2;
		float top = (view.getHeight() - side) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			float x = left + side / 3 * (points[i] % 3) + side / 6;
			float y = top + side / 3 * (points[i] / 3) + side / 6;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog on top. */
	private static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The code of the newest SMS the back end sent to the number, as the user reads it. */
	private String smsCode(String mobileNo) {
		return RegisterApi.lastSms(server, mobileNo).replaceAll("\\D*(\\d{6}).*", "$1");
	}

	/** Passes the activity's result to the one that started it for a result. */
	private static void returnResult(Activity from, Activity to, Intent started) {
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Types the SMS code on the auth-code screen and confirms it. */
	private EnterAuthCodeActivity enterSmsCode(Activity from, String mobileNo) {
		EnterAuthCodeActivity auth = startNext(from, EnterAuthCodeActivity.class);
		type(auth, R.id.enter_authcode_et, smsCode(mobileNo));
		auth.findViewById(R.id.enter_authcode_sure_btn).performClick();
		waitUntil(auth::isFinishing);
		return auth;
	}

	@Test
	public void registerANewMobileNumberThenSetAPatternAndLogInWithIt() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.login_register_bt).performClick();
		Intent toStepOne = shadowOf(login).peekNextStartedActivity();
		RegisterStepOneActivity stepOne = startNext(login, RegisterStepOneActivity.class);
		type(stepOne, R.id.register_step1_phone, "13600136000");
		stepOne.findViewById(R.id.register_step1_sure_btn).performClick();
		waitUntil(() -> shadowOf(stepOne).peekNextStartedActivity() != null);
		Intent toAuth = shadowOf(stepOne).peekNextStartedActivity();
		EnterAuthCodeActivity auth = enterSmsCode(stepOne, "13600136000");
		returnResult(auth, stepOne, toAuth);
		Intent toPassword = shadowOf(stepOne).peekNextStartedActivity();
		RegisterSetLoginPasswordActivity password = startNext(stepOne, RegisterSetLoginPasswordActivity.class);
		type(password, R.id.register_step3_password, "abc888");
		password.findViewById(R.id.register_step3_sure_btn).performClick();
		waitUntil(password::isFinishing);
		assertTrue(PreferencesHelper.getBooleanPreference(password, "preferences_login_states"));
		returnResult(password, stepOne, toPassword);
		returnResult(stepOne, login, toStepOne);
		RegisterSucceedActivity succeed = startNext(login, RegisterSucceedActivity.class);
		assertTrue(login.isFinishing());
		assertEquals("13600136000", Json.str(AccountApi.userByCert(server, "13600136000"), "mobileNo"));

		succeed.findViewById(R.id.register_succeed_bt).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		Intent toPattern = shadowOf(succeed).peekNextStartedActivity();
		SetGraphicPasswordActivity set = startNext(succeed, SetGraphicPasswordActivity.class);
		draw(set, 2, 4, 6, 7);
		draw(set, 2, 4, 6, 7);
		returnResult(set, succeed, toPattern);
		startNext(succeed, MainActivity.class);

		LoginActivity again = login("13600136000", "abc888");
		assertTrue(shadowOf(again).peekNextStartedActivity() == null || again.isFinishing());
	}

	@Test
	public void logInFromTheHomeScreenSetsAPatternAndShowsTheLoggedInTabs() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.btn_actionbar_right).performClick();
		LoginActivity login = startNext(main, LoginActivity.class);
		type(login, R.id.login_username_et, "13800138000");
		type(login, R.id.login_password_et, "abc123");
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertTrue(PreferencesHelper.getBooleanPreference(login, "preferences_login_states"));
		Intent setIntent = shadowOf(login).peekNextStartedActivity();
		SetGraphicPasswordActivity set = startNext(login, SetGraphicPasswordActivity.class);
		draw(set, 0, 1, 2, 5, 8);
		draw(set, 0, 1, 2, 5, 8);
		assertTrue(set.isFinishing());
		assertEquals("0,1,2,5,8", PreferencesHelper.getStringPreference(set, "mpassword"));
		shadowOf(login).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
		MainActivity loggedIn = startNext(login, MainActivity.class);
		assertTrue(login.isFinishing());
		waitUntil(() -> screenText(loggedIn).contains("张三"));
	}

	/** Logs in on a login screen opened by the app (or a new one), with or without auto-login. */
	private LoginActivity logIn(LoginActivity login, String account, String password, boolean auto) {
		type(login, R.id.login_username_et, account);
		type(login, R.id.login_password_et, password);
		((CheckBox) login.findViewById(R.id.login_chk_auto)).setChecked(auto);
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(login::isFinishing);
		return login;
	}

	@Test
	public void anEndedSessionLogsInAgainWithTheSavedCredentialsAndLogoutClearsTheLoginState() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		logIn(start(LoginActivity.class), "13800138000", "abc123", true);
		server.reset();
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> server.hasSession("100000001"));

		main.findViewById(R.id.ibtn_actionbar_left).performClick();
		SecurityActivity security = startNext(main, SecurityActivity.class);
		security.findViewById(R.id.security_exit_btn).performClick();
		assertFalse(PreferencesHelper.getBooleanPreference(security, "preferences_login_states"));
		assertFalse(PreferencesHelper.hasSavedCredentials(security));
		startNext(security, LoginActivity.class);
	}

	@Test
	public void withoutSavedCredentialsAnEndedSessionOpensTheLoginScreen() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		logIn(start(LoginActivity.class), "13800138000", "abc123", false);
		server.reset();
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent toLogin = shadowOf(main).peekNextStartedActivity();
		LoginActivity again = logIn(startNext(main, LoginActivity.class), "13800138000", "abc123", false);
		returnResult(again, main, toLogin);
		assertTrue(server.hasSession("100000001"));
		waitUntil(() -> screenText(main).contains("张三"));
	}

	@Test
	public void afterAMinuteInTheBackgroundThePatternUnlocksAndAWrongOneIsRefused() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		logIn(start(LoginActivity.class), "13800138000", "abc123", true);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		controller.pause().stop().restart().start().resume();
		assertEquals(null, shadowOf(main).peekNextStartedActivity());
		controller.pause().stop();
		// a minute passes: the time the app noted when it went to the background moves back
		long noted = PreferencesHelper.getLongPreference(main, "record_background_time", 0);
		PreferencesHelper.savePreference(main, "record_background_time", noted - 61000);
		controller.restart().start().resume();
		GpLoginActivity lock = startNext(main, GpLoginActivity.class);
		draw(lock, 0, 1, 2, 5);
		assertEquals(lock.getString(R.string.graphic_login_faild, 1), text(lock, R.id.gplogin_info));
		assertFalse(lock.isFinishing());
		draw(lock, 0, 4, 8, 7);
		assertTrue(lock.isFinishing());
		assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgettingThePatternLeadsToTheLoginScreen() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		GpLoginActivity lock = start(GpLoginActivity.class);
		lock.findViewById(R.id.gp_reset).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		startNext(lock, LoginActivity.class);
		assertEquals("", PreferencesHelper.getStringPreference(lock, "mpassword"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
