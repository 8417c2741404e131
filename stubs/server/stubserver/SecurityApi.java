// The back end's stand-in, security area: changing the login and trade passwords, and turning the
// bank card functions (credit card repayment, transfer to another card) off at once or on after the
// trade password, the ID number and an SMS auth code.
// Data: security.json - "requests" (one per verification under way: serialNo, custNo, step,
// type, and the authCode sent with its failed tries) and "sms" (the text messages sent, newest last:
// mobileNo, text, time); a test reads the code from the SMS, as the user does.
//
// Each step answers a new serialNo for the next one, so no step can be skipped:
//   login password: account/verify_login_pwd -> "loginPwd" -> account/reset_login_pwd
//   trade password: verify_trade_pwd -> "tradePwd" -> account/reset_trade_pwd
//   a function on:  verify_trade_pwd -> "tradePwd" -> security/verify_id_card (type C: credit card
//                   repayment, B: transfer to another card; sends the code) -> "code"
//                   -> security/verify_auth_code (turns it on)
// A flow of another area whose step sends its serialNo to verify_trade_pwd goes on there (afterTradePwd).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class SecurityApi {

	/** As RegexValidator.isValidPassword: 6-14 letters and digits, both kinds. */
	private static final Pattern LOGIN_PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,14}$");
	private static final Pattern TRADE_PASSWORD = Pattern.compile("^\\d{6}$");
	/** Wrong codes a request takes before it is void. */
	private static final int MAX_TRIES = 5;

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Another area's flow that sends the serialNo of its own step to verify_trade_pwd: once the
	 * password is right, it answers that flow's next step, or null for a serialNo not its own.
	 */
	public interface AfterTradePwd {
		JsonObject next(Request req, JsonObject user, String serialNo) throws ApiError;
	}

	private static final Map<String, AfterTradePwd> AFTER_TRADE_PWD = new ConcurrentHashMap<String, AfterTradePwd>();

	private SecurityApi() {
	}

	/** Lets an area's flow (by its name) go on after verify_trade_pwd. */
	public static void afterTradePwd(String area, AfterTradePwd after) {
		AFTER_TRADE_PWD.put(area, after);
	}

	static void register(StubServer server) {
		server.seed("security");
		server.handle("services/account/verify_login_pwd", SecurityApi::verifyLoginPwd);
		server.handle("services/account/reset_login_pwd", SecurityApi::resetLoginPwd);
		server.handle("services/verify_trade_pwd", SecurityApi::verifyTradePwd);
		server.handle("services/account/reset_trade_pwd", SecurityApi::resetTradePwd);
		server.handle("services/security/verify_id_card", SecurityApi::verifyIdCard);
		server.handle("services/security/verify_auth_code", SecurityApi::verifyAuthCode);
		server.handle("services/security/close_credit_repay", SecurityApi::closeCreditRepay);
		server.handle("services/security/close_tran_bnk_card", SecurityApi::closeTranBnkCard);
	}

	// ---- login password ----

	/** oldPwd (encrypted): the user's login password; answers the serialNo of the new password step. */
	static JsonObject verifyLoginPwd(Request req) throws ApiError {
		JsonObject user = req.user();
		if (!Crypto.matches(req.param("oldPwd"), Json.str(user, "password"))) {
			throw new ApiError(1023, "登录密码错误，请重新输入");
		}
		return Json.serial(newRequest(req.server(), user, "loginPwd"));
	}

	/** serialNo and newPwd (encrypted): the user's new login password. */
	static JsonObject resetLoginPwd(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = step(req, user, "loginPwd");
		String password = Crypto.decrypt(req.required("newPwd"));
		if (password == null || !LOGIN_PASSWORD.matcher(password).matches()) {
			throw new ApiError(2507, "登录密码须为6-14位字母与数字的组合");
		}
		if (password.equals(Json.str(user, "password"))) {
			throw new ApiError(2507, "新登录密码不能与原登录密码相同");
		}
		AccountApi.setLoginPassword(user, password);
		done(req.server(), request);
		return new JsonObject();
	}

	// ---- trade password ----

	/** pwd (encrypted): the user's trade password; answers the serialNo of the next step. */
	static JsonObject verifyTradePwd(Request req) throws ApiError {
		JsonObject user = req.user();
		if (Json.str(user, "tradePassword").isEmpty()) {
			throw new ApiError(55556, "为了您的资金安全，请先设置您的交易密码并添加一张借记卡");
		}
		if (!Crypto.matches(req.param("pwd"), Json.str(user, "tradePassword"))) {
			throw new ApiError(20001, "交易密码错误，请重新输入");
		}
		for (AfterTradePwd after : AFTER_TRADE_PWD.values()) {
			JsonObject body = after.next(req, user, req.param("serialNo", ""));
			if (body != null) {
				return body;
			}
		}
		return Json.serial(newRequest(req.server(), user, "tradePwd"));
	}

	/** serialNo and newPwd (encrypted, six digits): the user's new trade password. */
	static JsonObject resetTradePwd(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = step(req, user, "tradePwd");
		String password = Crypto.decrypt(req.required("newPwd"));
		if (password == null || !TRADE_PASSWORD.matcher(password).matches()) {
			throw new ApiError(20002, "交易密码须为6位数字");
		}
		if (password.equals(Json.str(user, "tradePassword"))) {
			throw new ApiError(20002, "新交易密码不能与原交易密码相同");
		}
		AccountApi.setTradePassword(user, password);
		done(req.server(), request);
		return new JsonObject();
	}

	// ---- the bank card functions ----

	/**
	 * serialNo (from verify_trade_pwd), idno (the user's ID number) and type (C or B, the function
	 * to turn on); sends the auth code to the user's mobile number and answers its serialNo.
	 */
	static JsonObject verifyIdCard(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = step(req, user, "tradePwd");
		String idno = req.required("idno");
		if (Json.str(user, "idno").isEmpty() || !Json.str(user, "idno").equalsIgnoreCase(idno)) {
			throw new ApiError(2508, "身份证号码与开户信息不一致");
		}
		String type = req.param("type", "");
		if (!"C".equals(type) && !"B".equals(type)) {
			throw new ApiError(10002, "请求参数有误：type");
		}
		request.addProperty("type", type);
		next(req.server(), request, "code");
		send(req.server(), request, Json.str(user, "mobileNo"));
		return Json.serial(Json.str(request, "serialNo"));
	}

	/** serialNo and authCode: turns on the function the request is for. */
	static JsonObject verifyAuthCode(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = step(req, user, "code");
		if (!Json.str(request, "authCode").equals(req.required("authCode"))) {
			int tries = (int) Json.num(request, "tries") + 1;
			request.addProperty("tries", tries);
			if (tries >= MAX_TRIES) {
				done(req.server(), request);
				throw new ApiError(2506, "验证码错误次数过多，请重新获取");
			}
			throw new ApiError(2505, "短信验证码错误");
		}
		AccountApi.setFunction(user, "C".equals(Json.str(request, "type")) ? "canCreditRepay" : "canTranBnk", true);
		done(req.server(), request);
		return new JsonObject();
	}

	static JsonObject closeCreditRepay(Request req) throws ApiError {
		return close(req, "canCreditRepay", "信用卡还款功能已关闭");
	}

	static JsonObject closeTranBnkCard(Request req) throws ApiError {
		return close(req, "canTranBnk", "跨卡取出功能已关闭");
	}

	private static JsonObject close(Request req, String function, String closed) throws ApiError {
		JsonObject user = req.user();
		if (!"1".equals(Json.str(user, function))) {
			throw new ApiError(3001, closed);
		}
		AccountApi.setFunction(user, function, false);
		return new JsonObject();
	}

	// ---- helpers ----

	private static String newRequest(StubServer server, JsonObject user, String step) {
		JsonObject request = new JsonObject();
		request.addProperty("serialNo", server.nextSerialNo());
		request.addProperty("custNo", Json.str(user, "custNo"));
		request.addProperty("step", step);
		Json.arr(server.data("security"), "requests").add(request);
		return Json.str(request, "serialNo");
	}

	private static JsonObject request(StubServer server, String serialNo) {
		return Json.find(Json.arr(server.data("security"), "requests"), "serialNo", serialNo);
	}

	/** The user's request (the serialNo the app sent) at this step, or 3002. */
	private static JsonObject step(Request req, JsonObject user, String step) throws ApiError {
		JsonObject request = request(req.server(), req.required("serialNo"));
		if (request == null || !Json.str(user, "custNo").equals(Json.str(request, "custNo"))
				|| !step.equals(Json.str(request, "step"))) {
			throw new ApiError(3002, "验证已失效，请重新验证");
		}
		return request;
	}

	/** Moves the request to its next step under a new serialNo. */
	private static void next(StubServer server, JsonObject request, String step) {
		request.addProperty("serialNo", server.nextSerialNo());
		request.addProperty("step", step);
		request.remove("authCode");
	}

	/** A new auth code for the request, sent by SMS to the number. */
	private static void send(StubServer server, JsonObject request, String mobileNo) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		request.addProperty("authCode", code);
		request.addProperty("tries", 0);
		JsonObject sms = new JsonObject();
		sms.addProperty("mobileNo", mobileNo);
		sms.addProperty("text", "【现金宝】您的验证码为" + code + "，请勿泄露给他人。");
		sms.addProperty("time", Json.now());
		Json.arr(server.data("security"), "sms").add(sms);
	}

	private static void done(StubServer server, JsonObject request) {
		Json.removeSame(Json.arr(server.data("security"), "requests"), request);
	}
}
