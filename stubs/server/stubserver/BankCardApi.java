// The back end's stand-in, bank card area: the banks and their payment channels, the user's debit
// cards (kept on the user record, account.json's users[].cards), binding a card (by SMS code, through
// the bank's own web form, or through ChinaPay 银联通), deleting one and the first trade password. The
// credit cards are CreditApi's.
// Data: bankcard.json - "banks" (bgrp, bankGrpName, "bins": prefixes of their debit card numbers,
// "channels": ChannelInfo fields plus the limits singleLimit/dayLimit a card bound there gets),
// "creditBins", "remark" (the chooser's footer), "yltMerchantId", "requests" (pending binds and
// deletes by serialNo with the SMS code sent to the user) and "yltLogs" (ChinaPay errors the app
// reported).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BankCardApi {

	/** The channel fields the app reads (bean ChannelInfo). */
	private static final String[] CHANNEL_FIELDS = { "accoId", "bankNo", "accoName", "signWay", "openWay",
			"fakeBank", "bindCardFlag", "bindCardRemark", "remark", "tip", "bankTip" };

	private static final SecureRandom RANDOM = new SecureRandom();

	private BankCardApi() {
	}

	static void register(StubServer server) {
		server.seed("bankcard");
		server.handle("services/get_bank_list", BankCardApi::bankList);
		server.handle("services/account/create_card", BankCardApi::createCard);
		server.handle("services/account/binding_confirm", BankCardApi::bindingConfirm);
		server.handle("services/account/bcm_create_card", BankCardApi::bcmCreateCard);
		server.handle("services/account/bcm_create_card_confirm", BankCardApi::bcmConfirm);
		server.handle("services/account/union_confirm", BankCardApi::unionConfirm);
		server.handle("services/account/ylt_confirm", BankCardApi::yltConfirm);
		server.handle("services/account/ylt_log", BankCardApi::yltLog);
		server.handle("services/account/is_can_del_bankcard", BankCardApi::canDelete);
		server.handle("services/account/del_bankcard", BankCardApi::deleteCard);
		server.handle("services/account/trade_pwd", BankCardApi::tradePassword);
	}

	// ---- paths ----

	/**
	 * The channels that serve the card number bankAcco (all banks' channels when it has fewer than
	 * six digits): isNotSupport/notSupportTip, isCredit, remark and "channel". A bank's only open
	 * channel comes marked selected.
	 */
	static JsonObject bankList(Request req) throws ApiError {
		JsonObject area = req.server().data("bankcard");
		String acco = req.param("bankAcco", "").replace(" ", "");
		JsonObject body = new JsonObject();
		body.addProperty("isNotSupport", "N");
		body.addProperty("notSupportTip", "");
		body.addProperty("isCredit", "N");
		body.addProperty("remark", Json.str(area, "remark"));
		JsonArray channels = new JsonArray();
		body.add("channel", channels);
		if (acco.length() < 6) {
			for (JsonElement bank : Json.arr(area, "banks")) {
				addChannels(bank.getAsJsonObject(), channels, false);
			}
		} else if (hasPrefix(Json.arr(area, "creditBins"), acco)) {
			body.addProperty("isCredit", "Y");
		} else {
			JsonObject bank = bankOfCard(req.server(), acco);
			if (bank == null) {
				body.addProperty("isNotSupport", "Y");
				body.addProperty("notSupportTip", "暂不支持该银行的银行卡，请更换其他银行的储蓄卡");
			} else {
				addChannels(bank, channels, true);
			}
		}
		return body;
	}


	/**
	 * Bind step one on an SMS channel: bankAcco, bankNo (the channel), mobileNo, and invNm/certNum
	 * from a user not certified yet. Sends the code; answers serialNo and bankNo (CreateCardResult).
	 */
	static JsonObject createCard(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject channel = checkBind(req, user);
		if (Json.str(channel, "fakeBank").equals("1") || channel.get("ylt").getAsBoolean()) {
			throw new ApiError(10002, "该渠道不支持短信验证绑卡，请重新选择开户银行");
		}
		String mobileNo = req.param("mobileNo", "").replace(" ", "");
		if (!mobileNo.matches("1\\d{10}")) {
			throw new ApiError(10002, "请输入正确的银行预留手机号");
		}
		JsonObject request = newRequest(req, user, "bind", channel);
		request.addProperty("mobileNo", mobileNo);
		// In this stub the code is only stored on the pending request in bankcard.json's requests
		// and no text message goes out, whereas the real back end sends it to the mobile number
		// the user gave, so bindingConfirm can only be passed by reading authCode from that file.
		request.addProperty("authCode", sixDigits());
		JsonObject body = new JsonObject();
		body.addProperty("serialNo", Json.str(request, "serialNo"));
		body.addProperty("bankNo", Json.str(channel, "bankNo"));
		return body;
	}

	/** Bind step two: serialNo and authCode. Binds the card; answers the user's login result. */
	static JsonObject bindingConfirm(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = pending(req, user, "bind");
		if (!Json.str(request, "authCode").equals(req.param("authCode", "").trim())) {
			throw new ApiError(2303, "短信验证码错误，请重新输入");
		}
		return bind(req.server(), user, request);
	}

	/**
	 * A bank bound through its own web form (fakeBank "1"): bankAcco, bankNo, invNm, certNum.
	 * Answers result, serialNo, bankNo and formData, the bank's signing form.
	 */
	static JsonObject bcmCreateCard(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject channel = checkBind(req, user);
		if (!Json.str(channel, "fakeBank").equals("1")) {
			throw new ApiError(10002, "该银行不支持网银签约绑卡，请重新选择开户银行");
		}
		JsonObject request = newRequest(req, user, "bcm", channel);
		JsonObject bank = bankOfCard(req.server(), Json.str(request, "bankAcco"));
		JsonObject body = new JsonObject();
		body.addProperty("result", "1");
		body.addProperty("serialNo", Json.str(request, "serialNo"));
		body.addProperty("bankNo", Json.str(channel, "bankNo"));
		body.addProperty("channelLimitInfo", "");
		body.addProperty("formData", "<html><body><h3>" + Json.str(bank, "bankGrpName") + "网上银行签约</h3>"
				+ "<p>卡号：" + display(Json.str(request, "bankAcco")) + "</p><p>户名：" + Json.str(request, "invNm")
				+ "</p><p>请在本页完成签约后点击右上角“确定”</p></body></html>");
		return body;
	}

	/** The signing on the bank's page is done: serialNo. Binds the card. */
	static JsonObject bcmConfirm(Request req) throws ApiError {
		JsonObject user = req.user();
		return bind(req.server(), user, pending(req, user, "bcm"));
	}

	/**
	 * A ChinaPay channel: bankAcco, bankNo, invNm, certNum. Opens a ChinaPay order; answers serialNo
	 * and yltInfo (merchantId, merchantOrderId, merchantOrderTime, orderKey, sign).
	 */
	static JsonObject unionConfirm(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject channel = checkBind(req, user);
		if (!channel.get("ylt").getAsBoolean()) {
			throw new ApiError(10002, "该渠道不支持银联通绑卡，请重新选择开户银行");
		}
		JsonObject request = newRequest(req, user, "ylt", channel);
		String merchantId = Json.str(req.server().data("bankcard"), "yltMerchantId");
		String orderId = Json.str(request, "serialNo");
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String orderKey = sixDigits() + sixDigits();
		JsonObject ylt = new JsonObject();
		ylt.addProperty("merchantId", merchantId);
		ylt.addProperty("merchantOrderId", orderId);
		ylt.addProperty("merchantOrderTime", time);
		ylt.addProperty("orderKey", orderKey);
		ylt.addProperty("sign", sha1(merchantId + orderId + time + orderKey));
		JsonObject body = new JsonObject();
		body.addProperty("serialNo", orderId);
		body.addProperty("channelLimitInfo", "");
		body.add("yltInfo", ylt);
		return body;
	}

	/** ChinaPay paid the order serialNo: binds the card; answers the user's login result. */
	static JsonObject yltConfirm(Request req) throws ApiError {
		JsonObject user = req.user();
		return bind(req.server(), user, pending(req, user, "ylt"));
	}

	/** A ChinaPay error the app met: errorCode and errorMsg, kept in yltLogs. */
	static JsonObject yltLog(Request req) throws ApiError {
		JsonObject log = new JsonObject();
		log.addProperty("custNo", req.custNo());
		log.addProperty("errorCode", req.param("errorCode", ""));
		log.addProperty("errorMsg", req.param("errorMsg", ""));
		log.addProperty("time", Json.now());
		Json.arr(req.server().data("bankcard"), "yltLogs").add(log);
		return new JsonObject();
	}

	/**
	 * Whether the card bankAcco/bankNo may be deleted: the only card of a user who still holds assets
	 * may not (4207). Sends the SMS code; answers isDel, serialNo and info.
	 */
	static JsonObject canDelete(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject card = ownCard(req, user);
		if (AccountApi.cards(user).size() == 1
				&& Json.money(AccountApi.summary(req.server(), user), "totalValue").signum() > 0) {
			throw new ApiError(4207, "您的账户尚有资产，不能删除唯一的银行卡");
		}
		JsonObject request = newRequest(req, user, "del", null);
		request.addProperty("bankAcco", Json.str(card, "bankAcco"));
		request.addProperty("bankNo", Json.str(card, "bankNo"));
		request.addProperty("mobileNo", Json.str(user, "mobileNo"));
		// As in createCard, this stub keeps the deletion code on the pending request and sends no
		// text message, although the info below tells the user it was sent to their phone; the
		// real back end does send it.
		request.addProperty("authCode", sixDigits());
		String mobileNo = Json.str(user, "mobileNo");
		JsonObject body = new JsonObject();
		body.addProperty("isDel", "Y");
		body.addProperty("serialNo", Json.str(request, "serialNo"));
		body.addProperty("info", "验证码已发送至您的手机" + mobileNo.substring(0, 3) + "****"
				+ mobileNo.substring(mobileNo.length() - 4) + "，请输入验证码确认删除尾号"
				+ tail(Json.str(card, "bankAcco")) + "的银行卡");
		return body;
	}

	/** Deletes the card: serialNo, authCode, bankNo, bankAcco. */
	static JsonObject deleteCard(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject request = pending(req, user, "del");
		JsonObject card = ownCard(req, user);
		if (!Json.str(card, "bankAcco").equals(Json.str(request, "bankAcco"))) {
			throw new ApiError(10002, "验证码已失效，请重新获取");
		}
		if (!Json.str(request, "authCode").equals(req.param("authCode", "").trim())) {
			throw new ApiError(2303, "短信验证码错误，请重新输入");
		}
		JsonArray cards = AccountApi.cards(user);
		cards.remove(card);
		if ("1".equals(Json.str(card, "mainFlg")) && cards.size() > 0) {
			cards.get(0).getAsJsonObject().addProperty("mainFlg", "1");
		}
		requests(req.server()).remove(request);
		return new JsonObject();
	}

	/**
	 * The first trade password: tradePwd as ToastUtil.encryptDesede gives it, six digits. A user who
	 * has both a trade password and a card changes it in the security settings instead.
	 */
	static JsonObject tradePassword(Request req) throws ApiError {
		JsonObject user = req.user();
		if (!Json.str(user, "tradePassword").isEmpty() && AccountApi.cards(user).size() > 0) {
			throw new ApiError(4100, "您已设置交易密码，如需修改请到安全中心");
		}
		String plain = Crypto.decrypt(req.param("tradePwd", ""));
		if (plain == null || !plain.matches("\\d{6}")) {
			throw new ApiError(10002, "交易密码须为6位数字");
		}
		user.addProperty("tradePassword", plain);
		return new JsonObject();
	}

	// ---- for the other areas ----


	/** The bank whose debit cards begin with one of its bins, or null. */
	public static JsonObject bankOfCard(StubServer server, String bankAcco) {
		for (JsonElement bank : Json.arr(server.data("bankcard"), "banks")) {
			if (hasPrefix(Json.arr(bank.getAsJsonObject(), "bins"), bankAcco)) {
				return bank.getAsJsonObject();
			}
		}
		return null;
	}

	// ---- helpers ----

	private static void addChannels(JsonObject bank, JsonArray out, boolean matched) {
		JsonArray channels = Json.arr(bank, "channels");
		int open = 0;
		for (JsonElement item : channels) {
			open += "0".equals(Json.str(item.getAsJsonObject(), "bindCardFlag")) ? 0 : 1;
		}
		for (JsonElement item : channels) {
			JsonObject channel = item.getAsJsonObject();
			JsonObject info = new JsonObject();
			Json.copyStrings(channel, info, CHANNEL_FIELDS);
			info.addProperty("ylt", channel.get("ylt").getAsBoolean());
			info.addProperty("bgrp", Json.str(bank, "bgrp"));
			info.addProperty("bankGrpName", Json.str(bank, "bankGrpName"));
			info.addProperty("selected", matched && open == 1 && !"0".equals(Json.str(channel, "bindCardFlag")) ? "1" : "0");
			out.add(info);
		}
	}

	private static boolean hasPrefix(JsonArray prefixes, String number) {
		for (JsonElement prefix : prefixes) {
			if (number.startsWith(prefix.getAsString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The checks every way of binding shares; answers the channel bankNo names among the channels of
	 * the card's bank (the bank is known by the card number; every bank's ChinaPay channel is 803).
	 * The card must not be bound yet; a user not certified yet gives name and ID.
	 */
	private static JsonObject checkBind(Request req, JsonObject user) throws ApiError {
		StubServer server = req.server();
		String acco = req.param("bankAcco", "").replace(" ", "");
		if (!acco.matches("\\d{16,19}")) {
			throw new ApiError(10002, "请输入正确的银行卡号");
		}
		JsonObject bank = bankOfCard(server, acco);
		JsonObject channel = bank == null ? null : Json.find(Json.arr(bank, "channels"), "bankNo", req.param("bankNo", ""));
		if (channel == null) {
			throw new ApiError(4002, "银行卡号与所选开户银行不符，请核对");
		}
		if ("0".equals(Json.str(channel, "bindCardFlag"))) {
			throw new ApiError(4001, Json.str(channel, "bindCardRemark"));
		}
		for (JsonElement other : AccountApi.users(server)) {
			if (Json.find(AccountApi.cards(other.getAsJsonObject()), "bankAcco", acco) != null) {
				throw new ApiError(4001, other == user ? "该银行卡已绑定，无需重复绑定" : "该银行卡已被其他账户绑定");
			}
		}
		if (Json.str(user, "idno").isEmpty()) {
			String name = req.param("invNm", "").trim();
			String idNo = req.param("certNum", "").trim().toUpperCase();
			if (name.isEmpty() || !validIdNo(idNo)) {
				throw new ApiError(10002, "请输入正确的持卡人姓名和身份证号码");
			}
			JsonObject holder = AccountApi.userByCert(server, idNo);
			if (holder != null && holder != user) {
				throw new ApiError(2511, "该身份证号已在其他账户开户，请使用该账户登录");
			}
		}
		return channel;
	}

	/** An 18-character ID number whose check character is right. */
	private static boolean validIdNo(String idNo) {
		if (!idNo.matches("\\d{17}[\\dX]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNo.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == idNo.charAt(17);
	}

	private static JsonObject newRequest(Request req, JsonObject user, String type, JsonObject channel) {
		JsonObject request = new JsonObject();
		request.addProperty("serialNo", req.server().nextSerialNo());
		request.addProperty("type", type);
		request.addProperty("custNo", Json.str(user, "custNo"));
		if (channel != null) {
			request.addProperty("bankAcco", req.param("bankAcco", "").replace(" ", ""));
			request.addProperty("bankNo", Json.str(channel, "bankNo"));
			boolean certified = !Json.str(user, "idno").isEmpty();
			request.addProperty("invNm", certified ? Json.str(user, "invnm") : req.param("invNm", "").trim());
			request.addProperty("certNum", certified ? Json.str(user, "idno") : req.param("certNum", "").trim().toUpperCase());
		}
		requests(req.server()).add(request);
		return request;
	}

	private static JsonArray requests(StubServer server) {
		return Json.arr(server.data("bankcard"), "requests");
	}

	/** The user's pending request of this type under serialNo. */
	private static JsonObject pending(Request req, JsonObject user, String type) throws ApiError {
		JsonObject request = Json.find(requests(req.server()), "serialNo", req.param("serialNo", ""));
		if (request == null || !type.equals(Json.str(request, "type"))
				|| !Json.str(request, "custNo").equals(Json.str(user, "custNo"))) {
			throw new ApiError(10002, "验证码已失效，请重新获取");
		}
		return request;
	}

	private static JsonObject ownCard(Request req, JsonObject user) throws ApiError {
		JsonObject card = Json.find(AccountApi.cards(user), "bankAcco", req.param("bankAcco", ""));
		if (card == null || !Json.str(card, "bankNo").equals(req.param("bankNo", ""))) {
			throw new ApiError(4209, "未找到该银行卡");
		}
		return card;
	}

	/**
	 * Adds the request's card to the user (certifying a user who was not yet with its name and ID)
	 * and answers the user's login result with channelLimitInfo, the new card's limits.
	 */
	private static JsonObject bind(StubServer server, JsonObject user, JsonObject request) throws ApiError {
		String acco = Json.str(request, "bankAcco");
		for (JsonElement other : AccountApi.users(server)) {
			if (Json.find(AccountApi.cards(other.getAsJsonObject()), "bankAcco", acco) != null) {
				throw new ApiError(4001, "该银行卡已绑定，无需重复绑定");
			}
		}
		if (Json.str(user, "idno").isEmpty()) {
			user.addProperty("invnm", Json.str(request, "invNm"));
			user.addProperty("idno", Json.str(request, "certNum"));
		}
		JsonObject bank = bankOfCard(server, acco);
		JsonObject channel = Json.find(Json.arr(bank, "channels"), "bankNo", Json.str(request, "bankNo"));
		JsonArray cards = AccountApi.cards(user);
		int id = 0;
		for (JsonElement other : AccountApi.users(server)) {
			for (JsonElement card : AccountApi.cards(other.getAsJsonObject())) {
				id = Math.max(id, Integer.parseInt(Json.str(card.getAsJsonObject(), "id")));
			}
		}
		JsonObject card = new JsonObject();
		card.addProperty("id", String.valueOf(id + 1));
		card.addProperty("bankNo", Json.str(channel, "bankNo"));
		card.addProperty("bankName", Json.str(bank, "bankGrpName"));
		card.addProperty("bankGrpName", Json.str(bank, "bankGrpName"));
		card.addProperty("bgrp", Json.str(bank, "bgrp"));
		card.addProperty("bankAcco", acco);
		card.addProperty("bankAccoDisplay", display(acco));
		card.addProperty("protocolNo", "P" + Json.str(request, "serialNo"));
		card.addProperty("mainFlg", cards.size() == 0 ? "1" : "0");
		card.addProperty("tradeFlag", "1");
		card.addProperty("certNum", Json.str(user, "idno"));
		card.addProperty("mobileNo", request.has("mobileNo") ? Json.str(request, "mobileNo") : Json.str(user, "mobileNo"));
		card.addProperty("branchNm", "");
		card.add("singleThreashHold", channel.get("singleLimit"));
		card.add("dayThreashHold", channel.get("dayLimit"));
		card.addProperty("limit", Json.str(channel, "remark"));
		card.addProperty("rechargeFlag", "1");
		card.addProperty("realtimeFlag", "1");
		card.addProperty("fastrealtimeFlag", "1");
		card.addProperty("signWay", Json.str(channel, "signWay"));
		card.addProperty("hasDel", "1");
		cards.add(card);
		requests(server).remove(request);
		JsonObject body = AccountApi.loginResult(server, user);
		body.addProperty("channelLimitInfo", Json.str(bank, "bankGrpName") + "储蓄卡（尾号" + tail(acco) + "）"
				+ Json.str(channel, "accoName") + "限额：" + Json.str(channel, "remark"));
		return body;
	}

	/** "6222 **** **** 0123" */
	private static String display(String acco) {
		return acco.substring(0, 4) + " **** **** " + tail(acco);
	}

	private static String tail(String acco) {
		return acco.substring(acco.length() - 4);
	}

	private static String sixDigits() {
		return String.format("%06d", RANDOM.nextInt(1000000));
	}

	private static String sha1(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
