// The back end's stand-in, mobile number change: which way the user goes (account/has_card_idno), the
// old number proven by its SMS code (RegisterApi's services/verify_auth_code) - after the trade
// password for a user with a bank card - or, for a user without one who cannot receive it, by typing it
// (account/validate_old_mobile); then the ID number of a certified user (account/validate_idno), the new
// number (account/validate_new_mobile, which sends it a code) and that code (account/modify_mobile),
// after which the new number logs in.
// Data: accountchange.json - "requests" (one per change under way: serialNo, custNo, step, the
// failed tries, and the new number with the serialNo of its code). The codes are RegisterApi's
// (sendAuthCode, takeVerified; services/resend sends them again).
//
// Each step answers a new serialNo for the next one, so no step can be skipped:
//   with a card, can receive:    has_card_idno -> "tradePwd" -> verify_trade_pwd (sends the code to the
//                                old number) -> verify_auth_code
//   without a card, can receive: has_card_idno (sends the code) -> verify_auth_code
//   without a card, cannot:      has_card_idno -> "oldMobile" -> account/validate_old_mobile
//   then: -> "identity" (certified users) -> account/validate_idno -> "newMobile"
//         -> account/validate_new_mobile (sends the code to the new number) -> account/modify_mobile
// A user with a card who cannot receive the code gets no serialNo: the app sends them to the counter.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public final class AccountChangeApi {

	/** RegisterApi's purposes of the codes sent to the old and to the new number. */
	static final String OLD_NUMBER = "modify_mobile";
	static final String NEW_NUMBER = "modify_mobile_new";

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/** Wrong answers a request takes before it is void. */
	private static final int MAX_TRIES = 5;

	private AccountChangeApi() {
	}

	static void register(StubServer server) {
		server.seed("accountchange");
		server.handle("services/account/has_card_idno", AccountChangeApi::hasCardIdno);
		server.handle("services/account/validate_old_mobile", AccountChangeApi::validateOldMobile);
		server.handle("services/account/validate_idno", AccountChangeApi::validateIdno);
		server.handle("services/account/validate_new_mobile", AccountChangeApi::validateNewMobile);
		server.handle("services/account/modify_mobile", AccountChangeApi::modifyMobile);
		SecurityApi.afterTradePwd("accountchange", AccountChangeApi::afterTradePwd);
	}

	// ---- paths ----

	/** isCan (Y: the old number can receive a code, N: it cannot): hasCard, hasIdNo and the first serialNo. */
	static JsonObject hasCardIdno(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		String isCan = req.required("isCan");
		if (!"Y".equals(isCan) && !"N".equals(isCan)) {
			throw new ApiError(10002, "请求参数有误：isCan");
		}
		boolean hasCard = AccountApi.cards(user).size() > 0;
		String serialNo;
		if (hasCard) {
			serialNo = "Y".equals(isCan) ? Json.str(newRequest(server, user, "tradePwd", server.nextSerialNo()), "serialNo") : "";
		} else {
			serialNo = "Y".equals(isCan) ? sendCode(server, user)
					: Json.str(newRequest(server, user, "oldMobile", server.nextSerialNo()), "serialNo");
		}
		JsonObject body = Json.serial(serialNo);
		body.addProperty("hasCard", hasCard ? "Y" : "N");
		body.addProperty("hasIdNo", Json.str(user, "idno").isEmpty() ? "N" : "Y");
		return body;
	}

	/** verify_trade_pwd with the serialNo of the "tradePwd" step: the code goes to the old number. */
	static JsonObject afterTradePwd(Request req, JsonObject user, String serialNo) {
		JsonObject request = find(req.server(), user, serialNo);
		if (request == null || !"tradePwd".equals(Json.str(request, "step"))) {
			return null;
		}
		done(req.server(), request);
		return Json.serial(sendCode(req.server(), user));
	}

	/** serialNo and mobileNo: the number typed must be the user's. */
	static JsonObject validateOldMobile(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = step(req, user, "oldMobile");
		if (!Json.str(user, "mobileNo").equals(req.required("mobileNo").replaceAll("\\s", ""))) {
			wrong(req.server(), request, "原手机号码不正确");
		}
		return Json.serial(next(req.server(), request, identityOrNewMobile(user)));
	}

	/** serialNo and idNo: the ID number must be the user's. */
	static JsonObject validateIdno(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = step(req, user, "identity");
		if (!Json.str(user, "idno").equalsIgnoreCase(req.required("idNo"))) {
			wrong(req.server(), request, "身份证号码与开户信息不一致");
		}
		return Json.serial(next(req.server(), request, "newMobile"));
	}

	/**
	 * serialNo and mobileNo: a new number no one has registered; sends it the code and answers its
	 * serialNo (which the step also takes again, to change the number typed).
	 */
	static JsonObject validateNewMobile(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject request = step(req, user, "newMobile");
		String mobileNo = req.required("mobileNo").replaceAll("\\s", "");
		if (!MOBILE.matcher(mobileNo).matches()) {
			throw new ApiError(2501, "手机号码格式不正确");
		}
		if (mobileNo.equals(Json.str(user, "mobileNo"))) {
			throw new ApiError(2504, "新手机号码不能与原手机号码相同");
		}
		if (AccountApi.userByCert(server, mobileNo) != null) {
			throw new ApiError(2504, "该手机号码已注册");
		}
		String codeSerialNo = RegisterApi.sendAuthCode(server, mobileNo, NEW_NUMBER, Json.str(user, "custNo"));
		request.addProperty("newMobile", mobileNo);
		request.addProperty("codeSerialNo", codeSerialNo);
		return Json.serial(codeSerialNo);
	}

	/** serialNo and authCode of the new number's code: the number is the user's from now on; answers tip. */
	static JsonObject modifyMobile(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		String serialNo = req.required("serialNo");
		JsonObject request = null;
		for (JsonElement item : requests(server)) {
			JsonObject candidate = item.getAsJsonObject();
			if (serialNo.equals(Json.str(candidate, "codeSerialNo"))
					&& Json.str(user, "custNo").equals(Json.str(candidate, "custNo"))) {
				request = candidate;
			}
		}
		if (request == null) {
			throw new ApiError(2506, "验证码已失效，请重新获取");
		}
		JsonObject code = RegisterApi.takeVerified(server, Json.str(RegisterApi.verifyAuthCode(req), "serialNo"),
				NEW_NUMBER);
		String mobileNo = Json.str(code, "mobileNo");
		if (AccountApi.userByCert(server, mobileNo) != null) {
			throw new ApiError(2504, "该手机号码已注册");
		}
		AccountApi.setMobileNo(user, mobileNo);
		done(server, request);
		JsonObject body = new JsonObject();
		body.addProperty("tip", "您的手机号码已变更为" + mobileNo.substring(0, 3) + "****" + mobileNo.substring(7)
				+ "，请使用新手机号码登录");
		return body;
	}

	// ---- helpers ----

	private static String identityOrNewMobile(JsonObject user) {
		return Json.str(user, "idno").isEmpty() ? "newMobile" : "identity";
	}

	/** The code to the user's number, for the old number's step. */
	private static String sendCode(StubServer server, JsonObject user) {
		return RegisterApi.sendAuthCode(server, Json.str(user, "mobileNo"), OLD_NUMBER, Json.str(user, "custNo"));
	}

	private static JsonObject newRequest(StubServer server, JsonObject user, String step, String serialNo) {
		JsonObject request = new JsonObject();
		request.addProperty("serialNo", serialNo);
		request.addProperty("custNo", Json.str(user, "custNo"));
		request.addProperty("step", step);
		request.addProperty("tries", 0);
		requests(server).add(request);
		return request;
	}

	/**
	 * The user's request at this step under the serialNo the app sent: one of this area's, its new
	 * number's code (to type another number), or the old number's code that verify_auth_code accepted
	 * (which becomes this area's request); else 2506.
	 */
	private static JsonObject step(Request req, JsonObject user, String step) throws ApiError {
		StubServer server = req.server();
		String serialNo = req.required("serialNo");
		JsonObject request = find(server, user, serialNo);
		if (request == null) {
			JsonObject code = RegisterApi.takeVerified(server, serialNo, OLD_NUMBER);
			if (!Json.str(user, "custNo").equals(Json.str(code, "custNo"))) {
				throw new ApiError(2506, "验证已失效，请重新验证");
			}
			request = newRequest(server, user, identityOrNewMobile(user), serialNo);
		}
		if (!step.equals(Json.str(request, "step"))) {
			throw new ApiError(2506, "验证已失效，请重新验证");
		}
		return request;
	}

	private static JsonObject find(StubServer server, JsonObject user, String serialNo) {
		if (serialNo.isEmpty()) {
			return null;
		}
		for (JsonElement item : requests(server)) {
			JsonObject request = item.getAsJsonObject();
			if ((serialNo.equals(Json.str(request, "serialNo")) || serialNo.equals(Json.str(request, "codeSerialNo")))
					&& Json.str(user, "custNo").equals(Json.str(request, "custNo"))) {
				return request;
			}
		}
		return null;
	}

	/** A wrong answer: 10002 with the message, and the request is void after MAX_TRIES of them. */
	private static void wrong(StubServer server, JsonObject request, String message) throws ApiError {
		int tries = (int) Json.num(request, "tries") + 1;
		request.addProperty("tries", tries);
		if (tries >= MAX_TRIES) {
			done(server, request);
			throw new ApiError(2506, "错误次数过多，请重新开始");
		}
		throw new ApiError(10002, message);
	}

	/** Moves the request to its next step under a new serialNo, which it answers. */
	private static String next(StubServer server, JsonObject request, String step) {
		request.addProperty("serialNo", server.nextSerialNo());
		request.addProperty("step", step);
		request.addProperty("tries", 0);
		return Json.str(request, "serialNo");
	}

	private static JsonArray requests(StubServer server) {
		return Json.arr(server.data("accountchange"), "requests");
	}

	private static void done(StubServer server, JsonObject request) {
		Json.removeSame(requests(server), request);
	}
}
