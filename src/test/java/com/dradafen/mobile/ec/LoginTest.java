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
import android.widget.TextView;

import com.dradafen.mobile.ec.provider.XJBProvider;
import com.dradafen.mobile.ec.ui.InviterActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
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

	@Test
	public void resetTheLoginPasswordThroughTheSmsCodeAndTheRealName() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.login_forgot_tv).performClick();
		ResetLoginPwdActivity reset = startNext(login, ResetLoginPwdActivity.class);
		type(reset, R.id.reset_loginpwd_phoneNm, "13800138000");
		reset.findViewById(R.id.reset_loginpwd_sure_btn).performClick();
		waitUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
		Intent toAuth = shadowOf(reset).peekNextStartedActivity();
		returnResult(enterSmsCode(reset, "13800138000"), reset, toAuth);
		Intent toName = shadowOf(reset).peekNextStartedActivity();
		FillInRealNameActivity name = startNext(reset, FillInRealNameActivity.class);
		type(name, R.id.fillin_realname_invNm, "张三");
		type(name, R.id.fillin_realname_certNum, "110101198001010010");
		name.findViewById(R.id.fillin_realname_sure_bt).performClick();
		waitUntil(() -> shadowOf(name).peekNextStartedActivity() != null);
		Intent toPassword = shadowOf(name).peekNextStartedActivity();
		RegisterSetLoginPasswordActivity password = startNext(name, RegisterSetLoginPasswordActivity.class);
		type(password, R.id.register_step3_password, "new8888");
		password.findViewById(R.id.register_step3_sure_btn).performClick();
		waitUntil(password::isFinishing);
		returnResult(password, name, toPassword);
		returnResult(name, reset, toName);
		assertTrue(reset.isFinishing());

		LoginActivity old = start(LoginActivity.class);
		type(old, R.id.login_username_et, "13800138000");
		type(old, R.id.login_password_et, "abc123");
		old.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login("13800138000", "new8888");
	}

	@Test
	public void anUncertifiedUserSetsTheNewPasswordWithoutTheRealName() {
		ResetLoginPwdActivity reset = start(ResetLoginPwdActivity.class);
		type(reset, R.id.reset_loginpwd_phoneNm, "13700137000");
		reset.findViewById(R.id.reset_loginpwd_sure_btn).performClick();
		waitUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
		Intent toAuth = shadowOf(reset).peekNextStartedActivity();
		returnResult(enterSmsCode(reset, "13700137000"), reset, toAuth);
		startNext(reset, RegisterSetLoginPasswordActivity.class);
	}

	@Test
	public void theRealNameMustBeTheUsersAndAnUnknownNumberIsRefused() {
		ResetLoginPwdActivity reset = start(ResetLoginPwdActivity.class);
		type(reset, R.id.reset_loginpwd_phoneNm, "13600136000");
		reset.findViewById(R.id.reset_loginpwd_sure_btn).performClick();
		waitUntil(() -> "该手机号码尚未注册".equals(ShadowToast.getTextOfLatestToast()));

		type(reset, R.id.reset_loginpwd_phoneNm, "13900139000");
		reset.findViewById(R.id.reset_loginpwd_sure_btn).performClick();
		waitUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
		Intent toAuth = shadowOf(reset).peekNextStartedActivity();
		returnResult(enterSmsCode(reset, "13900139000"), reset, toAuth);
		FillInRealNameActivity name = startNext(reset, FillInRealNameActivity.class);
		name.findViewById(R.id.fillin_realname_sure_bt).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(name, R.id.fillin_realname_invNm, "张三");
		type(name, R.id.fillin_realname_certNum, "310104198506150023");
		name.findViewById(R.id.fillin_realname_sure_bt).performClick();
		waitUntil(() -> "姓名或身份证号码与开户信息不一致".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(name).peekNextStartedActivity());
	}

	@Test
	public void registerChecksTheNumberTheSmsCodeAndThePassword() {
		RegisterStepOneActivity stepOne = start(RegisterStepOneActivity.class);
		type(stepOne, R.id.register_step1_phone, "1360013600");
		stepOne.findViewById(R.id.register_step1_sure_btn).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(stepOne, R.id.register_step1_phone, "13800138000");
		stepOne.findViewById(R.id.register_step1_sure_btn).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		answer(DialogInterface.BUTTON_POSITIVE);
		startNext(stepOne, ResetLoginPwdActivity.class);

		type(stepOne, R.id.register_step1_phone, "13600136000");
		stepOne.findViewById(R.id.register_step1_sure_btn).performClick();
		waitUntil(() -> shadowOf(stepOne).peekNextStartedActivity() != null);
		EnterAuthCodeActivity auth = startNext(stepOne, EnterAuthCodeActivity.class);
		String first = smsCode("13600136000");
		type(auth, R.id.enter_authcode_et, first.equals("000000") ? "111111" : "000000");
		auth.findViewById(R.id.enter_authcode_sure_btn).performClick();
		waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// 倒计时结束后可重新获取，新验证码生效
		waitUntil(() -> "重新获取".equals(text(auth, R.id.enter_authcode_resend_btn)));
		auth.findViewById(R.id.enter_authcode_resend_btn).performClick();
		waitUntil(() -> RegisterApi.lastSms(server, "13600136000").contains("验证码") && !first.equals(smsCode("13600136000")));
		type(auth, R.id.enter_authcode_et, smsCode("13600136000"));
		auth.findViewById(R.id.enter_authcode_sure_btn).performClick();
		waitUntil(auth::isFinishing);

		Intent toPassword = new Intent(stepOne, RegisterSetLoginPasswordActivity.class).putExtras(shadowOf(auth).getResultIntent());
		RegisterSetLoginPasswordActivity password = start(RegisterSetLoginPasswordActivity.class, toPassword);
		type(password, R.id.register_step3_password, "abcdefg");
		password.findViewById(R.id.register_step3_sure_btn).performClick();
		assertEquals("登录密码须为6-14位字母与数字组合", ShadowToast.getTextOfLatestToast());
		assertEquals(null, AccountApi.userByCert(server, "13600136000"));
	}

	@Test
	public void fillInAnInviterFromTheRegisterSucceededPage() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		login("13700137000", "wangwu123");
		RegisterSucceedActivity succeed = start(RegisterSucceedActivity.class);
		succeed.findViewById(R.id.register_succeed_invite_bt).performClick();
		Intent toInviter = shadowOf(succeed).peekNextStartedActivity();
		InviterActivity inviter = startNext(succeed, InviterActivity.class);
		type(inviter, R.id.inviter_mobile_et, "138 0013 8000");
		inviter.findViewById(R.id.inviter_submit_bt).performClick();
		waitUntil(inviter::isFinishing);
		returnResult(inviter, succeed, toInviter);
		UserOperationSucceedActivity done = startNext(succeed, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("邀请成功"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		startNext(done, MainActivity.class);
		JsonObject invited = AccountApi.userByCert(server, "13700137000").getAsJsonObject("inviter");
		assertEquals("张三", Json.str(invited, "name"));
	}

	@Test
	public void anUnregisteredInviterNeedsANameAndNobodyInvitesHimself() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		login("13700137000", "wangwu123");
		InviterActivity inviter = start(InviterActivity.class);
		type(inviter, R.id.inviter_mobile_et, "13700137000");
		inviter.findViewById(R.id.inviter_submit_bt).performClick();
		waitUntil(() -> "不能填写自己为邀请人".equals(ShadowToast.getTextOfLatestToast()));
		type(inviter, R.id.inviter_mobile_et, "13500135000");
		inviter.findViewById(R.id.inviter_submit_bt).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InviterDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.inviter_dialog_ok_btn).performClick();
		assertEquals("邀请人不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.inviter_dialog_info)).setText("赵六");
		dialog.findViewById(R.id.inviter_dialog_ok_btn).performClick();
		waitUntil(inviter::isFinishing);
		JsonObject invited = AccountApi.userByCert(server, "13700137000").getAsJsonObject("inviter");
		assertEquals("赵六", Json.str(invited, "name"));
		assertEquals("13500135000", Json.str(invited, "mobileNo"));
	}

	@Test
	public void theLoginScreenChecksItsFieldsAndShowsTheServersMessage() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.login_bt).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_username_et, "13800138000");
		login.findViewById(R.id.login_bt).performClick();
		assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password_et, "abc12");
		login.findViewById(R.id.login_bt).performClick();
		assertEquals("登录密码长度为6-14位", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_password_et, "abc124");
		for (int i = 1; i <= 3; i++) {
			ShadowToast.reset();
			login.findViewById(R.id.login_bt).performClick();
			if (i < 3) {
				waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
			}
		}
		// 第三次密码错误：提示找回密码或取消
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// 此后登录须输入图片验证码
		type(login, R.id.login_password_et, "abc123");
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> "请输入图片验证码".equals(ShadowToast.getTextOfLatestToast())
				&& ((ImageView) login.findViewById(R.id.img_verify_code)).getDrawable() != null);
		type(login, R.id.et_verify_code, "12345");
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> "图片验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(PreferencesHelper.getBooleanPreference(login, "preferences_login_states"));
		waitUntil(() -> AccountApi.lastCaptcha(server) != null);
		type(login, R.id.et_verify_code, AccountApi.lastCaptcha(server));
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> server.hasSession("100000001"));
	}

	@Test
	public void theAccountHistoryIsPickedDeletedAndCleared() {
		XJBProvider.saveAccount(RuntimeEnvironment.getApplication(), "13800138000", "");
		XJBProvider.saveAccount(RuntimeEnvironment.getApplication(), "13900139000", "");
		LoginActivity login = start(LoginActivity.class);
		assertEquals("139****9000", text(login, R.id.login_username_et));
		((CheckBox) login.findViewById(R.id.drop_down_history)).setChecked(true);
		assertTrue(screenText(login).contains("139****9000|138****8000"));
		// 选择第二个帐号登录
		LinearLayout container = (LinearLayout) login.findViewById(R.id.main_container);
		LinearLayout history = (LinearLayout) container.getChildAt(1);
		history.getChildAt(1).performClick();
		assertEquals("138****8000", text(login, R.id.login_username_et));
		type(login, R.id.login_password_et, "abc123");
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> server.hasSession("100000001"));

		// 删除一条记录
		LoginActivity next = start(LoginActivity.class);
		((CheckBox) next.findViewById(R.id.drop_down_history)).setChecked(true);
		history = (LinearLayout) ((LinearLayout) next.findViewById(R.id.main_container)).getChildAt(1);
		history.getChildAt(0).findViewById(R.id.remove).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, XJBProvider.loadAccounts(next).size());
		assertEquals("139****9000", text(next, R.id.login_username_et));
		// 退格键清除带掩码的帐号
		next.findViewById(R.id.login_username_et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", text(next, R.id.login_username_et));
	}

	@Test
	public void aPatternNeedsFourPointsAndTheSameDrawingTwice() {
		SetGraphicPasswordActivity set = start(SetGraphicPasswordActivity.class,
				new Intent().putExtra(SetGraphicPasswordActivity.targetTypeParam, 0));
		draw(set, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", text(set, R.id.setpassword_info));
		draw(set, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", text(set, R.id.setpassword_actionbar));
		draw(set, 0, 1, 2, 4);
		assertEquals("两次绘制的手势不一致，请重新绘制", text(set, R.id.setpassword_info));
		assertFalse(set.isFinishing());
		// 取消：不保留新画的手势
		set.findViewById(R.id.setpassword_cancel).performClick();
		assertEquals("", PreferencesHelper.getStringPreference(set, "mpassword"));
	}

	@Test
	public void changingThePatternFromSecurityChecksTheOldOneFirst() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "graphicpwd_function", true);
		SecurityActivity security = start(SecurityActivity.class);
		security.findViewById(R.id.security_modifygp_layout).performClick();
		SetGraphicPasswordActivity set = startNext(security, SetGraphicPasswordActivity.class);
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
	public void fiveWrongPatternsEndTheLoginAndClearThePattern() {
		PreferencesHelper.savePreference(RuntimeEnvironment.getApplication(), "mpassword", "0,4,8,7");
		GpLoginActivity lock = start(GpLoginActivity.class, new Intent().putExtra(GpLoginActivity.targetTypeParam, 1));
		for (int i = 0; i < 5; i++) {
			draw(lock, 2, 4, 6, 7);
		}
		answer(DialogInterface.BUTTON_NEGATIVE);
		startNext(lock, LoginActivity.class);
		assertEquals("", PreferencesHelper.getStringPreference(lock, "mpassword"));
		assertFalse(PreferencesHelper.getBooleanPreference(lock, "preferences_login_cb_flag"));
	}

	@Test
	public void afterRegisteringBindingACardSetsThePatternThenTheTradePassword() {
		RegisterSucceedActivity succeed = start(RegisterSucceedActivity.class);
		succeed.findViewById(R.id.register_succeed_bt).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent toPattern = shadowOf(succeed).peekNextStartedActivity();
		SetGraphicPasswordActivity set = startNext(succeed, SetGraphicPasswordActivity.class);
		draw(set, 3, 4, 5, 8);
		draw(set, 3, 4, 5, 8);
		returnResult(set, succeed, toPattern);
		startNext(succeed, SetTradePasswordActivity.class);
	}
}
