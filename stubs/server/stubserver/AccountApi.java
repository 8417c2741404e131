// The back end's stand-in, account area: login, logout, the account summary and the home functions.
// Data: account.json - "users" (each with its plain "password", "tradePassword" and bank "cards"),
// "controls" (the home buttons handed out at login), "updateInfo", "homeFunctions"; a user's
// "failedLogins" (wrong passwords in a row: from the third on, login asks for the picture code of
// services/login_auth_code, kept under "captchas" by session).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

public final class AccountApi {

	/** The text fields of the login answer (bean UserLoginResult) taken from the user's record. */
	private static final String[] LOGIN_FIELDS = { "custNo", "idtp", "idno", "mobileNo", "email", "invnm", "riskLv",
			"inviteMsg", "needUpdate", "newFund", "mobileRecharge", "logo", "color", "infoDate",
			"canOpenmultiCard", "canFastRedeem", "channelLimitInfo", "logonAllowed" };

	/** The amounts of the account summary (bean AccountInfo); the areas' AccountParts fill them in. */
	private static final String[] SUMMARY_AMOUNTS = { "thirdPartyAsset", "totalValue", "fundValue", "dayTakeBackReal",
			"pledgeBalance", "lcassets", "onlineAssets", "quickEncashAmtTody", "quickEncashAmtCurMonth", "balance",
			"smaAsset", "cashTakeBackReal", "currentSubAmt", "minSubAmt", "income", "assetInFloat", "repayTotal",
			"monthTakeBackReal" };

	/** Wrong passwords in a row after which login needs the picture code. */
	private static final int FAILED_LOGINS_FOR_CAPTCHA = 3;

	/** The summary's amounts that are the user's own assets, summed into totalValue. */
	private static final String[] ASSETS = { "balance", "smaAsset", "fundValue", "lcassets", "assetInFloat",
			"thirdPartyAsset" };

	private AccountApi() {
	}

	static void register(StubServer server) {
		server.seed("account");
		server.handle("services/account/login", AccountApi::login);
		server.handle("services/account/logout", AccountApi::logout);
		server.handle("services/account/account", AccountApi::account);
		server.handle("services/account/query_home_function", AccountApi::homeFunctions);
		server.handleBytes("services/login_auth_code", "image/png", AccountApi::loginAuthCode);
	}

	// ---- paths ----

	/**
	 * certNum (mobile number or ID number) and password (ToastUtil.encryptDesede of the plain one).
	 * Answers UserLoginResult's fields and sets the session cookie.
	 */
	static JsonObject login(Request req) throws ApiError {
		StubServer server = req.server();
		String certNum = req.param("certNum", "").trim();
		JsonObject user = userByCert(server, certNum);
		int failed = user == null ? 0 : (int) Json.num(user, "failedLogins");
		if (failed >= FAILED_LOGINS_FOR_CAPTCHA) {
			// the picture code of this session, good for one try
			String captcha = req.session() == null ? null : Json.str(captchas(server), req.session());
			captchas(server).remove(String.valueOf(req.session()));
			String authCode = req.param("authCode", "").trim();
			if (authCode.isEmpty()) {
				throw new ApiError(1008, "请输入图片验证码");
			}
			if (!authCode.equals(captcha)) {
				throw new ApiError(9300, "图片验证码错误，请重新输入");
			}
		}
		if (user == null || !Crypto.matches(req.param("password"), Json.str(user, "password"))) {
			if (user != null) {
				user.addProperty("failedLogins", failed + 1);
			}
			throw new ApiError(1023, "账号或密码错误");
		}
		user.addProperty("failedLogins", 0);
		return loginAnswer(req, user);
	}

	/** A new picture code for the session (opened here when the app has none yet), as a PNG. */
	static byte[] loginAuthCode(Request req) {
		if (req.session() == null) {
			req.startSession("");
		}
		String code = Captcha.newCode();
		captchas(req.server()).remove(req.session());
		captchas(req.server()).addProperty(req.session(), code);
		return Captcha.png(code);
	}

	/** The picture code the back end drew last (the one on the app's screen). */
	public static String lastCaptcha(StubServer server) {
		String code = null;
		for (Map.Entry<String, JsonElement> entry : captchas(server).entrySet()) {
			code = entry.getValue().getAsString();
		}
		return code;
	}

	private static JsonObject captchas(StubServer server) {
		return Json.obj(server.data("account"), "captchas");
	}

	/** Opens a session for the user and answers UserLoginResult's fields (login, register_loginpwd). */
	public static JsonObject loginAnswer(Request req, JsonObject user) {
		StubServer server = req.server();
		String lastLoginTime = Json.str(user, "lastLoginTime");
		user.addProperty("lastLoginTime", Json.now());
		req.startSession(Json.str(user, "custNo"));

		JsonObject body = loginResult(server, user);
		body.addProperty("lastLoginTime", lastLoginTime);
		return body;
	}

	/** The login answer's fields (bean UserLoginResult) for the user as the record stands. */
	public static JsonObject loginResult(StubServer server, JsonObject user) {
		JsonObject body = new JsonObject();
		Json.copyStrings(user, body, LOGIN_FIELDS);
		// "T": the user has not been certified yet (no name and ID number on record).
		body.addProperty("loginFlag", Json.str(user, "idno").isEmpty() ? "T" : "F");
		body.addProperty("lastLoginTime", Json.str(user, "lastLoginTime"));
		body.addProperty("loginDate", Json.today());
		JsonObject summary = summary(server, user);
		body.add("income", summary.get("income"));
		body.addProperty("incomeDate", Json.str(summary, "incomeDate"));
		body.add("totalValue", summary.get("totalValue"));
		body.add("cardCount", summary.get("cardCount"));
		JsonObject account = server.data("account");
		body.add("controls", Json.arr(account, "controls").deepCopy());
		body.add("updateInfo", Json.arr(account, "updateInfo").deepCopy());
		return body;
	}

	static JsonObject logout(Request req) {
		req.endSession();
		return new JsonObject();
	}

	/** The logged-in user's account summary (bean AccountInfo). */
	static JsonObject account(Request req) throws ApiError {
		return summary(req.server(), req.user());
	}

	/** The feature list of the logged-in home screen (ControlInfo items under "features"). */
	static JsonObject homeFunctions(Request req) {
		JsonObject body = new JsonObject();
		body.add("features", Json.arr(req.server().data("account"), "homeFunctions").deepCopy());
		return body;
	}

	// ---- for the other areas ----

	public static JsonArray users(StubServer server) {
		return Json.arr(server.data("account"), "users");
	}

	public static JsonObject userByCustNo(StubServer server, String custNo) {
		return Json.find(users(server), "custNo", custNo);
	}

	/** The user whose mobile number or ID number this is. */
	public static JsonObject userByCert(StubServer server, String certNum) {
		if (certNum == null || certNum.isEmpty()) {
			return null;
		}
		for (JsonElement item : users(server)) {
			JsonObject user = item.getAsJsonObject();
			if (certNum.equals(Json.str(user, "mobileNo")) || certNum.equalsIgnoreCase(Json.str(user, "idno"))) {
				return user;
			}
		}
		return null;
	}

	/** The user's bank cards (bean Card fields). */
	public static JsonArray cards(JsonObject user) {
		return Json.arr(user, "cards");
	}

	/**
	 * The account summary: the user's own flags and card count, each area's part, and totalValue as
	 * the sum of the assets.
	 */
	public static JsonObject summary(StubServer server, JsonObject user) {
		JsonObject summary = new JsonObject();
		for (String amount : SUMMARY_AMOUNTS) {
			summary.addProperty(amount, 0);
		}
		summary.addProperty("cardCount", cards(user).size());
		summary.add("privileges", Json.arr(user, "privileges").deepCopy());
		summary.addProperty("canCreditRepay", Json.str(user, "canCreditRepay"));
		summary.addProperty("canTranBnk", Json.str(user, "canTranBnk"));
		summary.addProperty("hasFundAsset", "0");
		summary.addProperty("hasLoan", "0");
		summary.addProperty("yield", "");
		summary.addProperty("incomeDay", "");
		summary.addProperty("yieldDay", "");
		for (StubServer.AccountPart part : server.accountParts()) {
			part.fill(user, summary);
		}
		BigDecimal total = BigDecimal.ZERO;
		for (String asset : ASSETS) {
			total = total.add(Json.money(summary, asset));
		}
		summary.addProperty("totalValue", Json.round(total));
		return summary;
	}

	// ---- changes of the user's record ----

	/** A new login password, stored plain as the seed holds it. */
	public static void setLoginPassword(JsonObject user, String plain) {
		user.addProperty("password", plain);
	}

	/** A new trade password, stored plain as the seed holds it. */
	public static void setTradePassword(JsonObject user, String plain) {
		user.addProperty("tradePassword", plain);
	}

	/** A new mobile number, with which the user logs in from now on. */
	public static void setMobileNo(JsonObject user, String mobileNo) {
		user.addProperty("mobileNo", mobileNo);
	}

	/** Turns one of the user's card functions (canCreditRepay, canTranBnk) on ("1") or off ("0"). */
	public static void setFunction(JsonObject user, String function, boolean on) {
		user.addProperty(function, on ? "1" : "0");
	}
}
