// The back end's stand-in, register area: registering a mobile number, resetting the login password,
// the SMS auth codes they rest on, and filling in an inviter.
// Data: register.json - "requests" (one per flow under way: its serialNo, purpose, mobileNo, step,
// authCode and failed tries) and "sms" (the text messages the back end sent, newest last: mobileNo,
// text, time). The auth code is random; a test reads it from the SMS sent to the number
// (lastSms), as the user does.
//
// Each step answers a new serialNo for the next one, so no step can be skipped:
//   register:  account/register -> "code" -> account/register_confirm -> "password"
//              -> account/register_loginpwd (creates the user, logs in)
//   reset:     account/reset_password -> "code" -> account/reset_password_confirm -> "identity"
//              (certified users: account/reset_password_verify with name and ID number) -> "password"
//              -> account/reset_password_pwd
//   any other: sendAuthCode(...) -> "code" -> services/verify_auth_code -> "verified" (takeVerified)
// services/resend sends a new code for a request at its "code" step.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.regex.Pattern;

public final class RegisterApi {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/** As RegexValidator.isValidPassword: 6-14 letters and digits, both kinds. */
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,14}$");
	/** Wrong codes a request takes before it is void. */
	private static final int MAX_TRIES = 5;

	private static final SecureRandom RANDOM = new SecureRandom();

	private RegisterApi() {
	}

	static void register(StubServer server) {
		server.seed("register");
		server.handle("services/account/register", RegisterApi::register);
		server.handle("services/account/register_confirm", RegisterApi::registerConfirm);
		server.handle("services/account/register_loginpwd", RegisterApi::registerLoginPwd);
		server.handle("services/account/reset_password", RegisterApi::resetPassword);
		server.handle("services/account/reset_password_confirm", RegisterApi::resetPasswordConfirm);
		server.handle("services/account/reset_password_verify", RegisterApi::resetPasswordVerify);
		server.handle("services/account/reset_password_pwd", RegisterApi::resetPasswordPwd);
		server.handle("services/resend", RegisterApi::resend);
		server.handle("services/verify_auth_code", RegisterApi::verifyAuthCode);
		server.handle("services/account/fill_inviter_info", RegisterApi::fillInviterInfo);
	}

	// ---- register ----

	/** mobileNo: a number not registered yet; sends the code and answers serialNo. */
	static JsonObject register(Request req) throws ApiError {
		String mobileNo = mobile(req);
		if (AccountApi.userByCert(req.server(), mobileNo) != null) {
			throw new ApiError(2504, "该手机号码已注册");
		}
		return Json.serial(sendAuthCode(req.server(), mobileNo, "register", ""));
	}

	/** serialNo and authCode; answers the serialNo of the password step. */
	static JsonObject registerConfirm(Request req) throws ApiError {
		JsonObject request = checkCode(req, "register");
		return Json.serial(next(req.server(), request, "password"));
	}

	/** serialNo and password (encrypted): creates the user and logs in (UserLoginResult). */
	static JsonObject registerLoginPwd(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject request = step(server, req.required("serialNo"), "register", "password");
		String password = password(req);
		if (AccountApi.userByCert(server, Json.str(request, "mobileNo")) != null) {
			throw new ApiError(2504, "该手机号码已注册");
		}
		JsonObject user = newUser(server, Json.str(request, "mobileNo"), password);
		AccountApi.users(server).add(user);
		done(server, request);
		return AccountApi.loginAnswer(req, user);
	}

	// ---- reset the login password ----

	/** mobileNo of a registered user; sends the code and answers serialNo. */
	static JsonObject resetPassword(Request req) throws ApiError {
		String mobileNo = mobile(req);
		JsonObject user = AccountApi.userByCert(req.server(), mobileNo);
		if (user == null) {
			throw new ApiError(2502, "该手机号码尚未注册");
		}
		return Json.serial(sendAuthCode(req.server(), mobileNo, "reset", Json.str(user, "custNo")));
	}

	/**
	 * serialNo and authCode; answers loginFlag ("T": the user is not certified and goes straight to
	 * the new password; "F": name and ID number come first) and the next serialNo.
	 */
	static JsonObject resetPasswordConfirm(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject request = checkCode(req, "reset");
		JsonObject user = AccountApi.userByCustNo(server, Json.str(request, "custNo"));
		boolean certified = !Json.str(user, "idno").isEmpty();
		JsonObject body = Json.serial(next(server, request, certified ? "identity" : "password"));
		body.addProperty("loginFlag", certified ? "F" : "T");
		return body;
	}

	/** serialNo, invNm and certNum, which must be the user's; answers the next serialNo. */
	static JsonObject resetPasswordVerify(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject request = step(server, req.required("serialNo"), "reset", "identity");
		JsonObject user = AccountApi.userByCustNo(server, Json.str(request, "custNo"));
		if (!Json.str(user, "invnm").equals(req.required("invNm"))
				|| !Json.str(user, "idno").equalsIgnoreCase(req.required("certNum"))) {
			throw new ApiError(2508, "姓名或身份证号码与开户信息不一致");
		}
		return Json.serial(next(server, request, "password"));
	}

	/** serialNo and password (encrypted): the user's new login password. */
	static JsonObject resetPasswordPwd(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject request = step(server, req.required("serialNo"), "reset", "password");
		String password = password(req);
		JsonObject user = AccountApi.userByCustNo(server, Json.str(request, "custNo"));
		user.addProperty("password", password);
		done(server, request);
		return new JsonObject();
	}

	// ---- auth codes ----

	/** serialNo of a request waiting for its code: a new code is sent. */
	static JsonObject resend(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject request = find(server, req.required("serialNo"));
		if (request == null || !"code".equals(Json.str(request, "step"))) {
			throw new ApiError(2506, "验证码已失效，请重新获取");
		}
		send(server, request);
		return Json.serial(Json.str(request, "serialNo"));
	}

	/** serialNo and authCode of a request of any purpose; answers the serialNo of the verified request. */
	static JsonObject verifyAuthCode(Request req) throws ApiError {
		JsonObject request = find(req.server(), req.required("serialNo"));
		JsonObject checked = checkCode(req, request == null ? "" : Json.str(request, "purpose"));
		return Json.serial(next(req.server(), checked, "verified"));
	}

	/**
	 * For the other areas: sends an auth code to the mobile number for a request of theirs
	 * (purpose, and the user's custNo or ""); answers its serialNo, which the app hands to
	 * EnterAuthCodeActivity.
	 */
	public static String sendAuthCode(StubServer server, String mobileNo, String purpose, String custNo) {
		JsonObject request = new JsonObject();
		request.addProperty("serialNo", server.nextSerialNo());
		request.addProperty("purpose", purpose);
		request.addProperty("mobileNo", mobileNo);
		request.addProperty("custNo", custNo);
		request.addProperty("step", "code");
		Json.arr(server.data("register"), "requests").add(request);
		send(server, request);
		return Json.str(request, "serialNo");
	}

	/**
	 * For the other areas: the request of this purpose whose code services/verify_auth_code
	 * accepted (and which is used up by this call), or 2506.
	 */
	public static JsonObject takeVerified(StubServer server, String serialNo, String purpose) throws ApiError {
		JsonObject request = step(server, serialNo, purpose, "verified");
		done(server, request);
		return request;
	}

	/** The newest text message the back end sent to the number, or null. */
	public static String lastSms(StubServer server, String mobileNo) {
		JsonArray sms = Json.arr(server.data("register"), "sms");
		for (int i = sms.size() - 1; i >= 0; i--) {
			JsonObject message = sms.get(i).getAsJsonObject();
			if (mobileNo.equals(Json.str(message, "mobileNo"))) {
				return Json.str(message, "text");
			}
		}
		return null;
	}

	// ---- inviter ----

	/**
	 * inviterMob, and inviterNm when that number is not registered (2509 asks for it): the logged-in
	 * user's inviter, filled in once.
	 */
	static JsonObject fillInviterInfo(Request req) throws ApiError {
		JsonObject user = req.user();
		String inviterMob = mobileOf(req.required("inviterMob"));
		if (user.has("inviter")) {
			throw new ApiError(2510, "您已填写过邀请人");
		}
		if (inviterMob.equals(Json.str(user, "mobileNo"))) {
			throw new ApiError(2511, "不能填写自己为邀请人");
		}
		JsonObject inviterUser = AccountApi.userByCert(req.server(), inviterMob);
		String name = req.param("inviterNm", "").trim();
		if (inviterUser == null && name.isEmpty()) {
			throw new ApiError(2509, "该邀请人手机号码尚未注册，请填写邀请人姓名");
		}
		JsonObject inviter = new JsonObject();
		inviter.addProperty("mobileNo", inviterMob);
		inviter.addProperty("name", inviterUser != null ? Json.str(inviterUser, "invnm") : name);
		inviter.addProperty("custNo", inviterUser != null ? Json.str(inviterUser, "custNo") : "");
		user.add("inviter", inviter);
		return new JsonObject();
	}

	// ---- helpers ----

	private static String mobile(Request req) throws ApiError {
		return mobileOf(req.required("mobileNo"));
	}

	private static String mobileOf(String text) throws ApiError {
		String mobileNo = text.replaceAll("\\s", "");
		if (!MOBILE.matcher(mobileNo).matches()) {
			throw new ApiError(2501, "手机号码格式不正确");
		}
		return mobileNo;
	}

	/** The plain new password from the encrypted one the app sent, checked against the rules. */
	private static String password(Request req) throws ApiError {
		String password = Crypto.decrypt(req.required("password"));
		if (password == null || !PASSWORD.matcher(password).matches()) {
			throw new ApiError(2507, "登录密码须为6-14位字母与数字的组合");
		}
		return password;
	}

	/** A new code for the request, sent by SMS to its number. */
	private static void send(StubServer server, JsonObject request) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		request.addProperty("authCode", code);
		request.addProperty("tries", 0);
		JsonObject sms = new JsonObject();
		sms.addProperty("mobileNo", Json.str(request, "mobileNo"));
		sms.addProperty("text", "【现金宝】您的验证码为" + code + "，请勿泄露给他人。");
		sms.addProperty("time", Json.now());
		Json.arr(server.data("register"), "sms").add(sms);
	}

	/** The request (of this purpose, at its "code" step) whose code the app sent, or an error. */
	private static JsonObject checkCode(Request req, String purpose) throws ApiError {
		StubServer server = req.server();
		JsonObject request = step(server, req.required("serialNo"), purpose, "code");
		if (!Json.str(request, "authCode").equals(req.required("authCode"))) {
			int tries = (int) Json.num(request, "tries") + 1;
			request.addProperty("tries", tries);
			if (tries >= MAX_TRIES) {
				done(server, request);
				throw new ApiError(2506, "验证码错误次数过多，请重新获取");
			}
			throw new ApiError(2505, "短信验证码错误");
		}
		return request;
	}

	private static JsonObject find(StubServer server, String serialNo) {
		return Json.find(Json.arr(server.data("register"), "requests"), "serialNo", serialNo);
	}

	private static JsonObject step(StubServer server, String serialNo, String purpose, String step) throws ApiError {
		JsonObject request = find(server, serialNo);
		if (request == null || !purpose.equals(Json.str(request, "purpose"))
				|| !step.equals(Json.str(request, "step"))) {
			throw new ApiError(2506, "验证码已失效，请重新获取");
		}
		return request;
	}

	/** Moves the request to its next step under a new serialNo, which it answers. */
	private static String next(StubServer server, JsonObject request, String step) {
		request.addProperty("serialNo", server.nextSerialNo());
		request.addProperty("step", step);
		request.remove("authCode");
		return Json.str(request, "serialNo");
	}

	private static void done(StubServer server, JsonObject request) {
		Json.removeSame(Json.arr(server.data("register"), "requests"), request);
	}

	/** A new user: the mobile number and login password only, not certified, no card. */
	private static JsonObject newUser(StubServer server, String mobileNo, String password) {
		long custNo = 0;
		for (JsonElement item : AccountApi.users(server)) {
			custNo = Math.max(custNo, Long.parseLong(Json.str(item.getAsJsonObject(), "custNo")));
		}
		JsonObject user = new JsonObject();
		user.addProperty("custNo", String.valueOf(custNo + 1));
		user.addProperty("mobileNo", mobileNo);
		for (String key : new String[] { "idno", "invnm", "email", "tradePassword", "riskLv", "inviteMsg",
				"channelLimitInfo", "lastLoginTime" }) {
			user.addProperty(key, "");
		}
		user.addProperty("idtp", "0");
		user.addProperty("password", password);
		for (String key : new String[] { "needUpdate", "newFund", "mobileRecharge", "canOpenmultiCard",
				"canFastRedeem", "canCreditRepay", "canTranBnk" }) {
			user.addProperty(key, "0");
		}
		user.addProperty("logonAllowed", "1");
		user.add("privileges", new JsonArray());
		user.add("cards", new JsonArray());
		return user;
	}
}
