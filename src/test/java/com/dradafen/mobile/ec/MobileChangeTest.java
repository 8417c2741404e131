/*
 * Runs the mobile-number change under Robolectric against the stub back end: openJudgeReceive logs
 * in and walks from the account details to the screen asking whether the old number can receive
 * SMS, and each test then steps through the verification screens that follow. Each step screen
 * finishes on success and its result is handed back to its starter with the inherited
 * returnResult, which is called with the starter first, so the judge screen can open the next
 * step. The root screen is kept in a field because the final result goes back to it, and it then
 * opens the login screen.
 */
package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.account.AccountDetailsActivity;
import com.dradafen.mobile.ec.ui.account.JudgeReceiveActivity;
import com.dradafen.mobile.ec.ui.account.ModifyMobileNoCantActivity;
import com.dradafen.mobile.ec.ui.account.ModifyMobileNoRootAcitivity;
import com.dradafen.mobile.ec.ui.account.ValiDateIdnoActivity;
import com.dradafen.mobile.ec.ui.account.ValiDateNewMoibleNoActivity;
import com.dradafen.mobile.ec.ui.account.ValiDateOldMoibleNoActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.ui.security.VerifyTradePwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Json;
import stubserver.RegisterApi;

/** Changing the mobile number from the account details, and logging in with the new one. */
public class MobileChangeTest extends AppTestCase {

	/**
	 * Set by openJudgeReceive; the first test passes the judge screen's final result to it at the
	 * end.
	 */
	private ModifyMobileNoRootAcitivity root;

	@Test
	public void changeTheNumberWithTradePasswordIdAndBothCodesThenLogInWithIt() {
		JudgeReceiveActivity judge = openJudgeReceive("13800138000", "abc123");
		assertTrue(screenText(judge).contains("您的手机138****8000能否正常接收短信？"));
		judge.findViewById(R.id.judge_receive_can).performClick();
		VerifyTradePwdActivity tradePwd = next(judge, VerifyTradePwdActivity.class);
		// With a bank card on the account, the trade password is checked before any SMS code is
		// sent.
		type(tradePwd, R.id.tradeset_password_et, "147258", R.id.tradeset_sure_bt);
		waitUntil(tradePwd::isFinishing);
		returnResult(judge, tradePwd);

		EnterAuthCodeActivity oldCode = next(judge, EnterAuthCodeActivity.class);
		// A wrong code is refused with a toast first; the real code is then read from the SMS the
		// stub server recorded.
		type(oldCode, R.id.enter_authcode_et, "000000", R.id.enter_authcode_sure_btn);
		waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(oldCode, R.id.enter_authcode_et, code("13800138000"), R.id.enter_authcode_sure_btn);
		waitUntil(oldCode::isFinishing);
		returnResult(judge, oldCode);

		ValiDateIdnoActivity idno = next(judge, ValiDateIdnoActivity.class);
		type(idno, R.id.validate_idno_idno, "110101198001010011", R.id.validate_idno_sure_bt);
		waitUntil(() -> "身份证号码与开户信息不一致".equals(ShadowToast.getTextOfLatestToast()));
		type(idno, R.id.validate_idno_idno, "110101198001010010", R.id.validate_idno_sure_bt);
		waitUntil(idno::isFinishing);
		returnResult(judge, idno);

		ValiDateNewMoibleNoActivity newMobile = next(judge, ValiDateNewMoibleNoActivity.class);
		// A number already registered is refused, and the spaces typed in it are accepted.
		type(newMobile, R.id.validate_newmobile_mobileno, "139 0013 9000", R.id.validate_newmobile_sure_bt);
		waitUntil(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
		type(newMobile, R.id.validate_newmobile_mobileno, "136 0013 6000", R.id.validate_newmobile_sure_bt);
		EnterAuthCodeActivity newCode = next(newMobile, EnterAuthCodeActivity.class);
		assertTrue(screenText(newCode).contains("136****6000"));
		type(newCode, R.id.enter_authcode_et, code("13600136000"), R.id.enter_authcode_sure_btn);
		waitUntil(newCode::isFinishing);
		// The server switches the number as soon as the new number's code is accepted, before the
		// result screens finish.
		assertEquals("13600136000", Json.str(AccountApi.userByCustNo(server, "100000001"), "mobileNo"));
		returnResult(newMobile, newCode);
		UserOperationSucceedActivity done = next(newMobile, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("您的手机号码已变更为136****6000，请使用新手机号码登录"));
		done.findViewById(R.id.trade_succeed_bt).performClick();
		returnResult(newMobile, done);
		returnResult(judge, newMobile);
		// 修改成功后退出登录，用新号码登录
		returnResult(root, judge);
		assertEquals(LoginActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
		login("13600136000", "abc123");
		assertEquals("13600136000", AccountApi.userByCert(server, "13600136000").get("mobileNo").getAsString());
		assertEquals(null, AccountApi.userByCert(server, "13800138000"));
	}

	/**
	 * The security center's trade password check is its own while a change waits for one; with a card, a
	 * number that cannot receive the code is changed at the counter only; without a card, the user types
	 * the old number instead (wrong: refused), then the ID number, and the new number must differ from it.
	 */
	@Test
	public void withoutTheCodeTheOldNumberIsTypedOnlyByAUserWithoutCard() {
		JudgeReceiveActivity judge = openJudgeReceive("13800138000", "abc123");
		judge.findViewById(R.id.judge_receive_can).performClick();
		next(judge, VerifyTradePwdActivity.class);
		// 修改进行中，安全中心自己的交易密码验证不被当成修改手机号的一步
		VerifyTradePwdActivity security = start(VerifyTradePwdActivity.class);
		type(security, R.id.tradeset_password_et, "147258", R.id.tradeset_sure_bt);
		waitUntil(security::isFinishing);
		// The separate trade-password check sends no SMS, so the pending change did not advance to
		// its code step.
		assertEquals(null, RegisterApi.lastSms(server, "13800138000"));

		judge.findViewById(R.id.judge_receive_cant).performClick();
		ModifyMobileNoCantActivity cant = next(judge, ModifyMobileNoCantActivity.class);
		assertTrue(screenText(cant).contains("请登录www.ec.example官网，在账户中心修改手机号码"));

		// Removes the user's only card in the stub server, so the judge screen now takes the path
		// for a user without a card.
		AccountApi.cards(AccountApi.userByCustNo(server, "100000001")).remove(0);
		// 没有银行卡：能收到短信时直接发验证码，不验交易密码
		judge.findViewById(R.id.judge_receive_can).performClick();
		EnterAuthCodeActivity code = next(judge, EnterAuthCodeActivity.class);
		// The code screen is opened with type 4 in its auth-type extra, and the code SMS has
		// already been sent to the old number.
		assertEquals(4, code.getIntent().getIntExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 0));
		assertTrue(RegisterApi.lastSms(server, "13800138000").contains("验证码"));
		judge.findViewById(R.id.judge_receive_cant).performClick();
		ValiDateOldMoibleNoActivity old = next(judge, ValiDateOldMoibleNoActivity.class);
		assertTrue(screenText(old).contains("请输入原手机号码138****8000的完整号码"));
		// A typed number that differs in its last digit is refused; the full old number is
		// accepted.
		type(old, R.id.validate_oldmobile_mobileno, "138 0013 8001", R.id.validate_oldmobile_sure_bt);
		waitUntil(() -> "原手机号码不正确".equals(ShadowToast.getTextOfLatestToast()));
		type(old, R.id.validate_oldmobile_mobileno, "138 0013 8000", R.id.validate_oldmobile_sure_bt);
		waitUntil(old::isFinishing);
		returnResult(judge, old);

		ValiDateIdnoActivity idno = next(judge, ValiDateIdnoActivity.class);
		idno.findViewById(R.id.validate_idno_iv).performClick();
		// The help icon shows a popup whose button dismisses it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(String.join("|", texts(popup.getContentView())).startsWith("为了您的账户安全"));
		popup.getContentView().findViewById(R.id.pop_modifymobile_btn).performClick();
		assertTrue(!popup.isShowing());
		type(idno, R.id.validate_idno_idno, "110101198001010010", R.id.validate_idno_sure_bt);
		waitUntil(idno::isFinishing);
		returnResult(judge, idno);
		ValiDateNewMoibleNoActivity newMobile = next(judge, ValiDateNewMoibleNoActivity.class);
		// The new number must differ from the old one.
		type(newMobile, R.id.validate_newmobile_mobileno, "138 0013 8000", R.id.validate_newmobile_sure_bt);
		waitUntil(() -> "新手机号码不能与原手机号码相同".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- helpers ----

	/** Logs in, opens the account details, the phone row and the change button. */
	private JudgeReceiveActivity openJudgeReceive(String account, String password) {
		Activity login = login(account, password);
		// getNextStartedActivity removes each intent it returns, so the empty loop drains the
		// screens started after login and later checks see only those started here.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// 登录后的手势密码设置页不在这里走
		}
		AccountDetailsActivity details = start(AccountDetailsActivity.class);
		details.findViewById(R.id.accountdetails_phone_tv).performClick();
		root = startNext(details, ModifyMobileNoRootAcitivity.class);
		root.findViewById(R.id.modifymobile_txt_charge_layout).performClick();
		return startNext(root, JudgeReceiveActivity.class);
	}

	/**
	 * Fills the input and presses the button in one step, since every step screen here is driven
	 * that way.
	 */
	private static void type(Activity activity, int input, String text, int button) {
		((EditText) activity.findViewById(input)).setText(text);
		activity.findViewById(button).performClick();
	}

	/** The code in the newest SMS sent to the number. */
	private String code(String mobileNo) {
		// Same extraction as used for registration: the first six digits after leading non-digits,
		// so the code must be the first digits in the SMS text.
		return RegisterApi.lastSms(server, mobileNo).replaceAll("\\D*(\\d{6}).*", "$1");
	}
}
