// The back end's stand-in, trade area: the user's bank cards with their limits (account/card), buying
// into XJB from a card, the prepaid card top-up, taking back to a card, the phone top-up, and the
// trade-password confirmation (services/confirm) that ends every trade of the app.
//
// A trade is made in two steps. Its path checks the input and keeps a pending order under a new
// serialNo, answering serialNo and info (TradePasswordDialog shows info). The dialog then posts
// services/confirm with serialNo and tradePwd (ToastUtil.encryptDesede of the six digits, as the
// login password); confirm checks the password and carries the order out: the money moves and a
// trade record is written. Other areas order their trades the same way: order(server, user, kind)
// for the pending order, onConfirm(kind, ...) for what its confirmation does, and QueryApi's helpers
// for the trade record.
//
// Data: trade.json - "trades" (the trade records of all areas, oldest first, in the trade query's
// shape: see QueryApi; this area's records also hold type (the app's transaction code,
// dict/FundDictionary: 922 充值, 924 取现, 952 快速取现, 970 资金存入, 701 手机单笔充值, ...), amount,
// status (S 成功, I 处理中, F 失败, C 已撤单) and the trade's own details; a normal take back is in
// process, and can be cancelled, until it arrives), "pending" (the orders waiting for the trade
// password, by serialNo: custNo, kind and the order's details), "takeBack" (the take-back limits),
// "prepaidCards" (cardNo, pin, issuer, amount, used) and "mobileFees" (subQuty: face value, subAmt:
// the price).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TradeApi {

	/** What the confirmation of one kind of order does; answers the body (with "info"). */
	public interface Confirmation {
		JsonObject confirm(Request req, JsonObject user, JsonObject order) throws ApiError;
	}

	/** Wrong trade password. */
	public static final int WRONG_TRADE_PASSWORD = 8001;
	/** Recharge over the card's single limit (the app offers the bank limit table). */
	public static final int OVER_SINGLE_LIMIT = 8002;
	/** Recharge over the card's daily limit (the app offers the card upgrade page). */
	public static final int OVER_DAY_LIMIT = 8003;
	/** A take back refused (the app shows the message in an alert). */
	public static final int TAKE_BACK_REFUSED = 8004;
	/** Any other refused trade. */
	public static final int TRADE_REFUSED = 8005;

	public static final String TYPE_RECHARGE = "922";
	public static final String TYPE_TAKE_BACK = "924";
	public static final String TYPE_FAST_TAKE_BACK = "952";
	public static final String TYPE_DEPOSIT = "970";
	public static final String TYPE_MOBILE_RECHARGE = "701";

	private static final Map<String, Confirmation> CONFIRMATIONS = new ConcurrentHashMap<String, Confirmation>();

	private TradeApi() {
	}

	static void register(StubServer server) {
		server.seed("trade");
		server.handle("services/confirm", TradeApi::confirm);
		server.handle("services/account/card", TradeApi::cards);
		server.handle("services/etrading/get_ec_recharge", TradeApi::rechargeDates);
		server.handle("services/etrading/ec_recharge", TradeApi::recharge);
		server.handle("services/etrading/recharge_prepaid_card", TradeApi::prepaidCard);
		server.handle("services/etrading/get_take_back_date", TradeApi::takeBackDate);
		server.handle("services/account/how_to_calc", TradeApi::howToCalc);
		server.handle("services/etrading/ec_takeback", TradeApi::takeBack);
		server.handle("services/mobile_recharge/mobile_fee", TradeApi::mobileFees);
		server.handle("services/mobile_recharge/mobile_recharge", TradeApi::mobileRecharge);
		onConfirm("recharge", TradeApi::confirmRecharge);
		onConfirm("prepaid_card", TradeApi::confirmPrepaidCard);
		onConfirm("take_back", TradeApi::confirmTakeBack);
		onConfirm("mobile_recharge", TradeApi::confirmMobileRecharge);
		server.addAccountPart((user, summary) -> fillSummary(server, user, summary));
	}

	// ---- the trade password ----

	/** serialNo of a pending order and tradePwd: checks the password, then carries the order out. */
	static JsonObject confirm(Request req) throws ApiError {
		JsonObject user = req.user();
		String serialNo = req.required("serialNo");
		String tradePwd = req.required("tradePwd");
		JsonObject pending = Json.obj(req.server().data("trade"), "pending");
		JsonObject order = pending.has(serialNo) ? pending.getAsJsonObject(serialNo) : null;
		if (order == null || !Json.str(order, "custNo").equals(Json.str(user, "custNo"))) {
			throw new ApiError(TRADE_REFUSED, "交易已失效，请重新提交");
		}
		if (Json.str(user, "tradePassword").isEmpty()) {
			throw new ApiError(55556, "为了您的资金安全，请先设置您的交易密码并添加一张借记卡");
		}
		if (!Crypto.matches(tradePwd, Json.str(user, "tradePassword"))) {
			throw new ApiError(WRONG_TRADE_PASSWORD, "交易密码错误，请重新输入");
		}
		Confirmation confirmation = CONFIRMATIONS.get(Json.str(order, "kind"));
		if (confirmation == null) {
			throw new ApiError(10002, "暂不支持该交易");
		}
		JsonObject body = confirmation.confirm(req, user, order);
		pending.remove(serialNo);
		return body;
	}

	// ---- bank cards ----

	/**
	 * The user's bank cards (bean Card) under "card": each card's record with its display name
	 * (bankGrpName), the recharge limit remark (from singleThreashHold and dayThreashHold; -1 or none:
	 * no limit), and the take-back limits (limit: the single normal take back, realLimit: the single
	 * fast take back).
	 */
	static JsonObject cards(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject limits = takeBackLimits(req.server());
		JsonArray list = new JsonArray();
		for (JsonElement item : AccountApi.cards(user)) {
			JsonObject card = item.getAsJsonObject().deepCopy();
			JsonObject bank = BankCardApi.bankOfCard(req.server(), Json.str(card, "bankAcco"));
			if (bank != null && !card.has("bankGrpName")) {
				card.addProperty("bankGrpName", Json.str(bank, "bankGrpName"));
				card.addProperty("bgrp", Json.str(bank, "bgrp"));
			}
			if (Json.str(card, "bankGrpName").isEmpty()) {
				card.addProperty("bankGrpName", Json.str(card, "bankName"));
			}
			BigDecimal single = Json.money(card, "singleThreashHold");
			BigDecimal day = Json.money(card, "dayThreashHold");
			if (Json.str(card, "remark").isEmpty() && single.signum() > 0 && day.signum() > 0) {
				card.addProperty("remark", "单笔限额" + wan(single) + "，单日限额" + wan(day) + "，如需提高限额请点击升级银行卡");
			}
			card.addProperty("limit", Json.money(limits, "limit").toPlainString());
			card.addProperty("realLimit", Json.money(limits, "realLimit").toPlainString());
			list.add(card);
		}
		JsonObject body = new JsonObject();
		body.add("card", list);
		return body;
	}

	// ---- buying into XJB from a bank card ----

	/** When a recharge made now starts to earn (revenueDate) and when its first income arrives. */
	static JsonObject rechargeDates(Request req) throws ApiError {
		req.user();
		LocalDate revenue = nextWorkday(LocalDate.now());
		LocalDate arrival = nextWorkday(revenue);
		JsonObject body = new JsonObject();
		body.addProperty("revenueDate", revenue.toString());
		body.addProperty("incomeArrivalDate", arrival.toString());
		body.addProperty("arrivalDate", arrival.toString());
		return body;
	}

	/** bankAcco, bankNo, subAmt: orders a recharge within the card's single and daily limits. */
	static JsonObject recharge(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject card = userCard(user, req.param("bankAcco"));
		if (!"1".equals(Json.str(card, "tradeFlag")) || "0".equals(Json.str(card, "rechargeFlag"))) {
			throw new ApiError(TRADE_REFUSED, "该银行卡暂不能充值");
		}
		BigDecimal amount = amount(req, "subAmt", "请输入正确的充值金额");
		BigDecimal single = Json.money(card, "singleThreashHold");
		if (single.signum() > 0 && amount.compareTo(single) > 0) {
			throw new ApiError(OVER_SINGLE_LIMIT, "充值金额超过该卡单笔限额" + money(single) + "元，请查看各银行限额");
		}
		BigDecimal day = Json.money(card, "dayThreashHold");
		BigDecimal today = todayTotal(server, user, TYPE_RECHARGE, Json.str(card, "bankAcco"));
		if (day.signum() > 0 && today.add(amount).compareTo(day) > 0) {
			throw new ApiError(OVER_DAY_LIMIT, "今日该卡已充值" + money(today) + "元，超过单日限额" + money(day)
					+ "元，升级银行卡可提高限额");
		}
		JsonObject order = order(server, user, "recharge");
		order.addProperty("amount", amount);
		Json.copyStrings(card, order, "bankNo", "bankAcco", "bankName");
		JsonObject body = answer(order);
		body.addProperty("info", "从" + cardName(card) + "存入现金宝<br/>金额：" + orange(money(amount)) + "元");
		return body;
	}

	static JsonObject confirmRecharge(Request req, JsonObject user, JsonObject order) throws ApiError {
		BigDecimal amount = Json.money(order, "amount");
		BigDecimal balance = addBalance(req.server(), user, "现金宝充值", amount);
		JsonObject record = record(req.server(), user, Json.str(order, "serialNo"), TYPE_RECHARGE, "充值", amount, "S");
		Json.copyStrings(order, record, "bankNo", "bankAcco", "bankName");
		record.addProperty("balance", balance);
		describe(record);
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功存入现金宝" + orange(money(amount)) + "元");
		return body;
	}

	// ---- prepaid card ----

	/** cardNo, cardPwd (encrypted as the login password): orders the card's amount into XJB. */
	static JsonObject prepaidCard(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject card = Json.find(Json.arr(server.data("trade"), "prepaidCards"), "cardNo",
				req.required("cardNo").replace(" ", ""));
		if (card == null || !Crypto.matches(req.required("cardPwd"), Json.str(card, "pin"))) {
			throw new ApiError(TRADE_REFUSED, "卡号或卡密错误");
		}
		if (card.get("used").getAsBoolean()) {
			throw new ApiError(TRADE_REFUSED, "该卡已充值，不能重复使用");
		}
		JsonObject order = order(server, user, "prepaid_card");
		Json.copyStrings(card, order, "cardNo", "issuer");
		order.addProperty("amount", Json.money(card, "amount"));
		JsonObject body = answer(order);
		body.addProperty("subAmt", money(Json.money(card, "amount")));
		body.addProperty("remark", Json.str(card, "issuer"));
		return body;
	}

	static JsonObject confirmPrepaidCard(Request req, JsonObject user, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject card = Json.find(Json.arr(server.data("trade"), "prepaidCards"), "cardNo", Json.str(order, "cardNo"));
		if (card.get("used").getAsBoolean()) {
			throw new ApiError(TRADE_REFUSED, "该卡已充值，不能重复使用");
		}
		card.addProperty("used", true);
		card.addProperty("usedBy", Json.str(user, "custNo"));
		card.addProperty("usedDate", Json.now());
		BigDecimal amount = Json.money(order, "amount");
		BigDecimal balance = addBalance(server, user, "购物卡充值", amount);
		JsonObject record = record(server, user, Json.str(order, "serialNo"), TYPE_DEPOSIT, "购物卡充值", amount, "S");
		Json.copyStrings(order, record, "cardNo", "issuer");
		record.addProperty("balance", balance);
		describe(record);
		JsonObject body = new JsonObject();
		body.addProperty("info", Json.str(card, "issuer") + "（尾号" + tail(Json.str(card, "cardNo")) + "）"
				+ orange(money(amount)) + "元已存入现金宝");
		return body;
	}

	// ---- take back ----

	/**
	 * info: when a normal take back arrives; takeBackInfo (bean TakeBackInfo): the fast take back's
	 * single limit, whether one more is allowed today, the daily count and a tip.
	 */
	static JsonObject takeBackDate(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject limits = takeBackLimits(server);
		int times = (int) Json.num(limits, "quickDayTimesLimit");
		JsonObject info = new JsonObject();
		info.addProperty("limitType", "0");
		info.addProperty("singleAmt", Json.money(limits, "realLimit"));
		info.addProperty("canQuickBack", todayCount(server, user, TYPE_FAST_TAKE_BACK) < times);
		info.addProperty("quickDayTimesLimit", times);
		info.addProperty("quickBackTip", Json.str(limits, "quickBackTip"));
		JsonObject body = new JsonObject();
		body.addProperty("info", "预计" + nextWorkday(LocalDate.now()) + "到账");
		body.add("takeBackInfo", info);
		return body;
	}

	/**
	 * bankNo, bankAcco, takeType: how much can be taken back. One card: type "0", a title and a tip;
	 * several cards: the amount this card can take (cardamt) and the rest for the other cards.
	 */
	static JsonObject howToCalc(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		userCard(user, req.param("bankAcco"));
		JsonObject limits = takeBackLimits(server);
		boolean fast = "1".equals(req.param("takeType"));
		BigDecimal balance = Json.money(XjbApi.account(server, Json.str(user, "custNo")), "balance");
		BigDecimal limit = Json.money(limits, fast ? "realLimit" : "limit");
		JsonObject body = new JsonObject();
		if (AccountApi.cards(user).size() > 1) {
			BigDecimal here = balance.min(limit);
			body.addProperty("type", "1");
			body.addProperty("title", "取出金额计算说明");
			body.addProperty("cardamt", money(here));
			body.addProperty("otherCardAmt", money(balance.subtract(here)));
		} else {
			body.addProperty("type", "0");
			body.addProperty("title", "取出金额计算说明");
			BigDecimal today = todayTotal(server, user, TYPE_FAST_TAKE_BACK, null);
			body.addProperty("tip", fast
					? Json.str(limits, "quickBackTip") + "。今日已快速取出" + money(today) + "元。"
					: "普通取出单笔最高" + money(limit) + "元，下一交易日到账。");
		}
		return body;
	}

	/** bankAcco, bankNo, subAmt, realTime ("1" fast, "0" normal): orders a take back to the card. */
	static JsonObject takeBack(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject card = userCard(user, req.param("bankAcco"));
		BigDecimal amount = amount(req, "subAmt", "请输入正确的取出金额");
		boolean fast = "1".equals(req.param("realTime"));
		checkTakeBack(server, user, card, amount, fast);
		JsonObject order = order(server, user, "take_back");
		order.addProperty("amount", amount);
		order.addProperty("fast", fast);
		Json.copyStrings(card, order, "bankNo", "bankAcco", "bankName");
		JsonObject body = answer(order);
		body.addProperty("info", "从现金宝取出" + orange(money(amount)) + "元<br/>到" + cardName(card)
				+ (fast ? "，快速到账" : "，普通到账"));
		return body;
	}

	static JsonObject confirmTakeBack(Request req, JsonObject user, JsonObject order) throws ApiError {
		StubServer server = req.server();
		boolean fast = order.get("fast").getAsBoolean();
		BigDecimal amount = Json.money(order, "amount");
		checkTakeBack(server, user, userCard(user, Json.str(order, "bankAcco")), amount, fast);
		BigDecimal balance = addBalance(server, user, "现金宝取出", amount.negate());
		String arrival = fast ? LocalDate.now().toString() : nextWorkday(LocalDate.now()).toString();
		JsonObject record = record(server, user, Json.str(order, "serialNo"), fast ? TYPE_FAST_TAKE_BACK : TYPE_TAKE_BACK,
				fast ? "快速取现" : "取现", amount, fast ? "S" : "I");
		Json.copyStrings(order, record, "bankNo", "bankAcco", "bankName");
		record.addProperty("balance", balance);
		record.addProperty("arrivalDate", arrival);
		// 普通取出到账前可以在交易查询里撤销
		record.addProperty("cancelFlag", !fast);
		record.addProperty("remark", "预计" + arrival + "到账");
		describe(record);
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功取出" + orange(money(amount)) + "元，预计" + arrival + "到账"
				+ cardName(order));
		return body;
	}

	/** The balance, the card's channel and the limits of one take back; 8004 with the reason. */
	private static void checkTakeBack(StubServer server, JsonObject user, JsonObject card, BigDecimal amount,
			boolean fast) throws ApiError {
		JsonObject limits = takeBackLimits(server);
		BigDecimal balance = Json.money(XjbApi.account(server, Json.str(user, "custNo")), "balance");
		if (amount.compareTo(balance) > 0) {
			throw new ApiError(TAKE_BACK_REFUSED, "现金宝可用余额不足，当前可取出" + money(balance) + "元");
		}
		if (!fast) {
			if ("0".equals(Json.str(card, "realtimeFlag"))) {
				throw new ApiError(TAKE_BACK_REFUSED, "该卡暂不支持普通取出");
			}
			if (amount.compareTo(Json.money(limits, "limit")) > 0) {
				throw new ApiError(TAKE_BACK_REFUSED, "超过单笔取出限额" + money(Json.money(limits, "limit")) + "元");
			}
			return;
		}
		if ("0".equals(Json.str(card, "fastrealtimeFlag"))) {
			throw new ApiError(TAKE_BACK_REFUSED, "该卡暂不支持快速取出，请选择普通到账");
		}
		int times = (int) Json.num(limits, "quickDayTimesLimit");
		if (todayCount(server, user, TYPE_FAST_TAKE_BACK) >= times) {
			throw new ApiError(TAKE_BACK_REFUSED, "今日快速取出已达" + times + "次上限，请选择普通到账");
		}
		if (amount.compareTo(Json.money(limits, "realLimit")) > 0) {
			throw new ApiError(TAKE_BACK_REFUSED, "超过快速取出单笔限额" + money(Json.money(limits, "realLimit")) + "元");
		}
		BigDecimal day = Json.money(limits, "dayTakeBackReal");
		if (todayTotal(server, user, TYPE_FAST_TAKE_BACK, null).add(amount).compareTo(day) > 0) {
			throw new ApiError(TAKE_BACK_REFUSED, "超过快速取出当日累计限额" + money(day) + "元，请选择普通到账");
		}
	}

	// ---- phone top-up ----

	/** The face values and their prices under "fee" (bean MobileRechargeResult). */
	static JsonObject mobileFees(Request req) {
		JsonObject body = new JsonObject();
		body.add("fee", Json.arr(req.server().data("trade"), "mobileFees").deepCopy());
		return body;
	}

	/** mobileNo, subAmt (the price of one of the fees): orders a top-up paid from the XJB balance. */
	static JsonObject mobileRecharge(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		String mobileNo = req.required("mobileNo").replace(" ", "");
		if (!mobileNo.matches("1\\d{10}")) {
			throw new ApiError(TRADE_REFUSED, "请输入正确的手机号码");
		}
		BigDecimal price = amount(req, "subAmt", "请选择充值面额");
		JsonObject fee = null;
		for (JsonElement item : Json.arr(server.data("trade"), "mobileFees")) {
			if (Json.money(item.getAsJsonObject(), "subAmt").compareTo(price) == 0) {
				fee = item.getAsJsonObject();
			}
		}
		if (fee == null) {
			throw new ApiError(TRADE_REFUSED, "充值面额已变动，请重新选择");
		}
		checkBalance(server, user, price);
		JsonObject order = order(server, user, "mobile_recharge");
		order.addProperty("mobileNo", mobileNo);
		order.addProperty("amount", price);
		order.add("subQuty", fee.get("subQuty"));
		JsonObject body = answer(order);
		body.addProperty("info", "为" + mobileNo + "充值" + fee.get("subQuty").getAsInt() + "元<br/>实付："
				+ orange(money(price)) + "元");
		return body;
	}

	static JsonObject confirmMobileRecharge(Request req, JsonObject user, JsonObject order) throws ApiError {
		StubServer server = req.server();
		BigDecimal price = Json.money(order, "amount");
		checkBalance(server, user, price);
		BigDecimal balance = addBalance(server, user, "手机充值", price.negate());
		JsonObject record = record(server, user, Json.str(order, "serialNo"), TYPE_MOBILE_RECHARGE, "手机充值", price, "S");
		record.addProperty("mobileNo", Json.str(order, "mobileNo"));
		record.add("subQuty", order.get("subQuty"));
		record.addProperty("balance", balance);
		describe(record);
		JsonObject body = new JsonObject();
		body.addProperty("info", "已为" + Json.str(order, "mobileNo") + "充值" + order.get("subQuty").getAsInt()
				+ "元，实付" + orange(money(price)) + "元，话费将在10分钟内到账");
		return body;
	}

	private static void checkBalance(StubServer server, JsonObject user, BigDecimal amount) throws ApiError {
		if (amount.compareTo(Json.money(XjbApi.account(server, Json.str(user, "custNo")), "balance")) > 0) {
			throw new ApiError(TRADE_REFUSED, "现金宝可用余额不足");
		}
	}

	// ---- the account summary ----

	/** The fast take back's daily and monthly limits and what the user took back fast today and this month. */
	static void fillSummary(StubServer server, JsonObject user, JsonObject summary) {
		JsonObject limits = takeBackLimits(server);
		summary.addProperty("dayTakeBackReal", Json.money(limits, "dayTakeBackReal"));
		summary.addProperty("monthTakeBackReal", Json.money(limits, "monthTakeBackReal"));
		String custNo = Json.str(user, "custNo");
		String today = Json.today();
		BigDecimal day = BigDecimal.ZERO;
		BigDecimal month = BigDecimal.ZERO;
		for (JsonElement item : trades(server)) {
			JsonObject trade = item.getAsJsonObject();
			if (custNo.equals(Json.str(trade, "custNo")) && TYPE_FAST_TAKE_BACK.equals(Json.str(trade, "type"))) {
				String date = Json.str(trade, "date");
				if (date.startsWith(today)) {
					day = day.add(Json.money(trade, "amount"));
				}
				if (date.startsWith(today.substring(0, 7))) {
					month = month.add(Json.money(trade, "amount"));
				}
			}
		}
		summary.addProperty("quickEncashAmtTody", Json.round(day));
		summary.addProperty("quickEncashAmtCurMonth", Json.round(month));
	}

	// ---- for the other areas ----

	/** Declares what the confirmation of the orders of this kind does. */
	public static void onConfirm(String kind, Confirmation confirmation) {
		CONFIRMATIONS.put(kind, confirmation);
	}

	/** A new pending order of the user (custNo, kind, serialNo) that services/confirm will carry out. */
	public static JsonObject order(StubServer server, JsonObject user, String kind) {
		JsonObject order = new JsonObject();
		String serialNo = server.nextSerialNo();
		order.addProperty("serialNo", serialNo);
		order.addProperty("custNo", Json.str(user, "custNo"));
		order.addProperty("kind", kind);
		order.addProperty("date", Json.now());
		Json.obj(server.data("trade"), "pending").add(serialNo, order);
		return order;
	}

	/**
	 * Writes a trade record (the caller adds the trade's details to it, then describe(record)): one of
	 * the trade query's records (QueryApi), with an account trade's or a phone top-up's detail.
	 */
	public static JsonObject record(StubServer server, JsonObject user, String serialNo, String type, String title,
			BigDecimal amount, String status) {
		boolean mobile = TYPE_MOBILE_RECHARGE.equals(type);
		JsonObject record = QueryApi.record(server, Json.str(user, "custNo"), serialNo, mobile ? QueryApi.MOBILE
				: QueryApi.XJB, mobile ? "mobileRecharge" : "accountTrade", type, title, status, false);
		QueryApi.detail(record).addProperty("subAmt", Json.round(amount));
		record.addProperty("type", type);
		record.addProperty("amount", Json.round(amount));
		record.addProperty("status", status);
		return record;
	}

	/** The trade query's detail of the record gets the details the caller added (the card, balance, number). */
	private static void describe(JsonObject record) {
		JsonObject detail = QueryApi.detail(record);
		for (String key : new String[] { "bankNo", "bankAcco", "balance", "mobileNo", "subQuty" }) {
			if (record.has(key)) {
				detail.add(key, record.get(key).deepCopy());
			}
		}
		if (record.has("bankName")) {
			detail.add("bankNm", record.get("bankName").deepCopy());
		}
	}

	/** All trade records of every area (QueryApi), oldest first. */
	public static JsonArray trades(StubServer server) {
		return Json.arr(server.data("trade"), "trades");
	}

	/**
	 * Adds to (or, negative, takes from) the user's XJB balance, one move of the balance details
	 * under title (XjbApi.trade); returns the new balance.
	 */
	public static BigDecimal addBalance(StubServer server, JsonObject user, String title, BigDecimal amount) {
		return XjbApi.trade(server, Json.str(user, "custNo"), title, amount);
	}

	/** The user's bound card with this account number, or 8005. */
	public static JsonObject userCard(JsonObject user, String bankAcco) throws ApiError {
		JsonObject card = bankAcco == null ? null : Json.find(AccountApi.cards(user), "bankAcco", bankAcco);
		if (card == null) {
			throw new ApiError(TRADE_REFUSED, "请选择您已绑定的银行卡");
		}
		return card;
	}

	/** A positive amount of at most two decimals from the parameter, or 10002 with the message. */
	public static BigDecimal amount(Request req, String name, String message) throws ApiError {
		BigDecimal amount;
		try {
			amount = new BigDecimal(req.param(name, "").replace(",", "").trim());
		} catch (NumberFormatException e) {
			throw new ApiError(10002, message);
		}
		if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
			throw new ApiError(10002, message);
		}
		return amount;
	}

	/** "1,234.50" */
	public static String money(BigDecimal amount) {
		return new DecimalFormat("#,##0.00").format(amount);
	}

	/** The next Monday-to-Friday day after the date. */
	public static LocalDate nextWorkday(LocalDate date) {
		LocalDate next = date.plusDays(1);
		while (next.getDayOfWeek() == DayOfWeek.SATURDAY || next.getDayOfWeek() == DayOfWeek.SUNDAY) {
			next = next.plusDays(1);
		}
		return next;
	}

	// ---- helpers ----

	private static JsonObject takeBackLimits(StubServer server) {
		return Json.obj(server.data("trade"), "takeBack");
	}

	private static JsonObject answer(JsonObject order) {
		JsonObject body = new JsonObject();
		body.addProperty("serialNo", Json.str(order, "serialNo"));
		return body;
	}

	/** The user's total of today's trades of this type (on this card, when bankAcco is given). */
	private static BigDecimal todayTotal(StubServer server, JsonObject user, String type, String bankAcco) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject trade : today(server, user, type)) {
			if (bankAcco == null || bankAcco.equals(Json.str(trade, "bankAcco"))) {
				total = total.add(Json.money(trade, "amount"));
			}
		}
		return total;
	}

	private static int todayCount(StubServer server, JsonObject user, String type) {
		return today(server, user, type).size();
	}

	private static List<JsonObject> today(StubServer server, JsonObject user, String type) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String custNo = Json.str(user, "custNo");
		String today = Json.today();
		for (JsonElement item : trades(server)) {
			JsonObject trade = item.getAsJsonObject();
			if (custNo.equals(Json.str(trade, "custNo")) && type.equals(Json.str(trade, "type"))
					&& Json.str(trade, "date").startsWith(today)) {
				found.add(trade);
			}
		}
		return found;
	}

	/** "工商银行（尾号3445）" */
	private static String cardName(JsonObject card) {
		return Json.str(card, "bankName") + "（尾号" + tail(Json.str(card, "bankAcco")) + "）";
	}

	private static String tail(String number) {
		return number.length() > 4 ? number.substring(number.length() - 4) : number;
	}

	/** 50000 gives "5万元", 1500 gives "1500元". */
	private static String wan(BigDecimal amount) {
		BigDecimal[] parts = amount.divideAndRemainder(BigDecimal.valueOf(10000));
		return parts[1].signum() == 0 && parts[0].signum() > 0 ? parts[0].toBigInteger() + "万元"
				: amount.stripTrailingZeros().toPlainString() + "元";
	}

	private static String orange(String text) {
		return "<font color='#FF7F00'>" + text + "</font>";
	}
}
