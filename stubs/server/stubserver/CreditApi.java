// The back end's stand-in, credit card area: the user's credit cards (list, add, edit, delete), the
// banks they can be added for, the repayment from the cash account (XJB) within the daily limit,
// confirmed with the trade password (TradeConfirm), the repayment history and the CITIC bills.
// Data: credit.json - "dayLimit" (what a user may repay in a day), "nextId", "channels" (bean
// CreditChannelInfo fields, with the card number prefixes "bins", the cardType of their cards and the
// bank's service numbers), "cards" by custNo (bean CreditInfo), "bills" by card id (bean
// CiticBillInfo) and "repays" by custNo (bean CreditRepayInfo); the trade records (with creditRepay)
// are kept with every area's by QueryApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public final class CreditApi {

	static final String KIND_REPAY = "credit_repay";
	/** apKind of a repayment made in the app (FundDictionary: 信用卡自助还款). */
	static final String AP_KIND_REPAY = "8888";
	static final int PAGE_SIZE = 10;

	private static final String[] CHANNEL_FIELDS = { "accoId", "bankNo", "accoName", "enable" };
	/** The card's fields that a repayment record keeps. */
	private static final String[] RECORD_CARD_FIELDS = { "id", "bankNo", "bankNm", "cardType", "cardNbr",
			"cardDisplay", "invNm" };

	private CreditApi() {
	}

	static void register(StubServer server) {
		server.seed("credit");
		server.handle("services/credit/credit", CreditApi::credits);
		server.handle("services/credit_channel", CreditApi::channels);
		server.handle("services/credit/find_credit_channel_info", CreditApi::findChannels);
		server.handle("services/credit/create_credit", CreditApi::create);
		server.handle("services/credit/edit_credit", CreditApi::edit);
		server.handle("services/credit/deleteCard", CreditApi::delete);
		server.handle("services/credit/query_credit_limit", CreditApi::limit);
		server.handle("services/credit/credit_repay", CreditApi::repay);
		server.handle("services/credit/credit_repay_query", CreditApi::repayQuery);
		server.handle("services/credit/citic_bill", CreditApi::citicBill);
		TradeConfirm.action(KIND_REPAY, CreditApi::confirmRepay);
	}

	// ---- cards ----

	/** The logged-in user's credit cards under "card". */
	static JsonObject credits(Request req) throws ApiError {
		JsonObject body = new JsonObject();
		body.add("card", cards(req.server(), req.custNo()).deepCopy());
		return body;
	}

	/** Every bank whose credit cards can be added, under "channel". */
	static JsonObject channels(Request req) {
		JsonArray channels = new JsonArray();
		for (JsonElement item : Json.arr(req.server().data("credit"), "channels")) {
			channels.add(channelInfo(item.getAsJsonObject()));
		}
		JsonObject body = new JsonObject();
		body.add("channel", channels);
		return body;
	}

	/** creditNbr: the banks whose card numbers start like it, under "creditChannels" (none when unknown). */
	static JsonObject findChannels(Request req) throws ApiError {
		req.user();
		String number = checkNumber(req.param("creditNbr"));
		JsonArray found = new JsonArray();
		for (JsonElement item : Json.arr(req.server().data("credit"), "channels")) {
			if (matchesBin(item.getAsJsonObject(), number)) {
				found.add(channelInfo(item.getAsJsonObject()));
			}
		}
		JsonObject body = new JsonObject();
		body.add("creditChannels", found);
		return body;
	}

	/** bankNo, cardNbr, color, alertTp ("1": remind on day alertDt) - adds the card for the user. */
	static JsonObject create(Request req) throws ApiError {
		JsonObject user = req.user();
		StubServer server = req.server();
		JsonObject channel = Json.find(Json.arr(server.data("credit"), "channels"), "bankNo",
				req.param("bankNo", ""));
		if (channel == null || !"1".equals(Json.str(channel, "enable"))) {
			throw new ApiError(10002, "暂不支持该银行的信用卡");
		}
		String number = checkNumber(req.param("cardNbr"));
		for (JsonElement item : Json.arr(server.data("credit"), "channels")) {
			if (item != channel && matchesBin(item.getAsJsonObject(), number)) {
				throw new ApiError(10002, "卡号与所选银行不符，请核对后重新输入");
			}
		}
		JsonArray cards = cards(server, Json.str(user, "custNo"));
		if (Json.find(cards, "cardNbr", number) != null) {
			throw new ApiError(10002, "该信用卡已添加");
		}
		JsonObject credit = server.data("credit");
		int id = (int) Json.num(credit, "nextId");
		credit.addProperty("nextId", id + 1);
		JsonObject card = new JsonObject();
		card.addProperty("id", String.valueOf(id));
		card.addProperty("cardType", Json.str(channel, "cardType"));
		card.addProperty("bankNo", Json.str(channel, "bankNo"));
		card.addProperty("bankNm", Json.str(channel, "accoName"));
		card.addProperty("invNm", Json.str(user, "invnm"));
		card.addProperty("cardNbr", number);
		card.addProperty("cardDisplay", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4));
		card.addProperty("acctNbr", "");
		card.addProperty("lastRepayTm", "");
		card.addProperty("lastRepayAmt", 0);
		card.addProperty("lastRepaySt", "");
		card.addProperty("autoRechargeFlg", "0");
		Json.copyStrings(channel, card, "tel", "sms", "smsContent");
		setAlertAndColor(req, card);
		cards.add(card);
		return new JsonObject();
	}

	/** id, cardNbr, color, alertTp and alertDt: changes the card's reminder and colour. */
	static JsonObject edit(Request req) throws ApiError {
		setAlertAndColor(req, card(req));
		return new JsonObject();
	}

	/** id and cardNbr: removes the card. */
	static JsonObject delete(Request req) throws ApiError {
		JsonObject card = card(req);
		cards(req.server(), req.custNo()).remove(card);
		return new JsonObject();
	}

	// ---- repayment ----

	/** limitAmt: what the user may still repay today. */
	static JsonObject limit(Request req) throws ApiError {
		JsonObject body = new JsonObject();
		body.addProperty("limitAmt", Json.round(limitLeft(req.server(), req.custNo())));
		return body;
	}

	/**
	 * id, cardNbr and repayAmt (from the cash account): for a user allowed to repay (canCreditRepay),
	 * checks the amount against today's limit and the balance and leaves the order for the trade
	 * password (serialNo and info).
	 */
	static JsonObject repay(Request req) throws ApiError {
		JsonObject card = card(req);
		if ("0".equals(Json.str(req.user(), "canCreditRepay"))) {
			throw new ApiError(10002, "为了您的资金安全，请先在银行卡安全设置中开通信用卡还款功能");
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(req.param("repayAmt", "").trim());
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
		}
		if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
			throw new ApiError(10002, "请输入正确的还款金额");
		}
		checkAmount(req.server(), req.custNo(), amount);
		JsonObject order = new JsonObject();
		order.addProperty("cardId", Json.str(card, "id"));
		order.addProperty("amount", amount);
		String info = "向" + Json.str(card, "bankNm") + "尾号" + lastFour(card) + "的信用卡还款<br/><font color='#FF6633'>"
				+ String.format("%,.2f", amount) + "</font>元";
		return TradeConfirm.pending(req, KIND_REPAY, order, info);
	}

	/** Takes the amount out of the cash account and writes the repayment and the trade record. */
	static JsonObject confirmRepay(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		String custNo = Json.str(user, "custNo");
		JsonObject card = Json.find(cards(server, custNo), "id", Json.str(order, "cardId"));
		if (card == null) {
			throw new ApiError(10002, "该信用卡不存在");
		}
		BigDecimal amount = Json.money(order, "amount");
		checkAmount(server, custNo, amount);
		XjbApi.trade(server, custNo, "信用卡还款", amount.negate());

		JsonObject record = new JsonObject();
		record.addProperty("serialNo", serialNo);
		record.addProperty("apKind", AP_KIND_REPAY);
		JsonObject credit = new JsonObject();
		Json.copyStrings(card, credit, RECORD_CARD_FIELDS);
		record.add("credit", credit);
		record.addProperty("cashFrm", "V");
		record.addProperty("bankAcco", "");
		record.addProperty("tradeDate", Json.today());
		record.addProperty("createDate", Json.now());
		record.addProperty("subAmt", Json.round(amount));
		record.addProperty("balance", Json.round(amount));
		record.addProperty("tradeSt", "S");
		record.addProperty("bankNm", Json.str(card, "bankNm"));
		Json.arr(Json.obj(server.data("credit"), "repays"), custNo).add(record);

		QueryApi.record(server, custNo, serialNo, QueryApi.CREDIT, "creditRepay", AP_KIND_REPAY, "信用卡还款", "S", false)
				.add("creditRepay", record.deepCopy());

		card.addProperty("lastRepayTm", Json.now());
		card.addProperty("lastRepayAmt", Json.round(amount));
		card.addProperty("lastRepaySt", "S");
		if (card.has("repayInfo")) {
			JsonObject bill = card.getAsJsonObject("repayInfo");
			bill.addProperty("curPaidAmt", Json.round(Json.money(bill, "curPaidAmt").add(amount)));
			bill.addProperty("curAmt", Json.round(Json.money(bill, "curAmt").subtract(amount).max(BigDecimal.ZERO)));
			bill.addProperty("useLimit",
					Json.round(Json.money(bill, "useLimit").add(amount).min(Json.money(bill, "creditLimit"))));
		}
		JsonObject body = new JsonObject();
		body.addProperty("info", "还款申请已提交，" + String.format("%,.2f", amount) + "元将转入您的" + Json.str(card, "bankNm")
				+ "信用卡");
		return body;
	}

	/** id: the card's repayments, newest first, under "credit" (a page of them when pageNo is sent). */
	static JsonObject repayQuery(Request req) throws ApiError {
		String id = Json.str(card(req), "id");
		JsonArray all = new JsonArray();
		JsonArray repays = Json.arr(Json.obj(req.server().data("credit"), "repays"), req.custNo());
		for (int i = repays.size() - 1; i >= 0; i--) {
			JsonObject record = repays.get(i).getAsJsonObject();
			if (id.equals(Json.str(Json.obj(record, "credit"), "id"))) {
				all.add(record);
			}
		}
		int pageNo = req.intParam("pageNo", 0);
		return Json.page(all, "credit", Math.max(pageNo, 1), pageNo > 0 ? PAGE_SIZE : Math.max(all.size(), 1));
	}

	/** id of a CITIC card: its bills under "bill". */
	static JsonObject citicBill(Request req) throws ApiError {
		JsonObject card = card(req);
		if (!"008".equals(Json.str(card, "bankNo")) || !"3".equals(Json.str(card, "cardType"))) {
			throw new ApiError(10002, "该信用卡暂不支持账单查询");
		}
		JsonObject body = new JsonObject();
		body.add("bill", Json.arr(Json.obj(req.server().data("credit"), "bills"), Json.str(card, "id")).deepCopy());
		return body;
	}

	// ---- helpers ----

	/** The user's credit cards (bean CreditInfo fields), for the areas that show them too. */
	public static JsonArray cards(StubServer server, String custNo) {
		return Json.arr(Json.obj(server.data("credit"), "cards"), custNo);
	}

	/** The logged-in user's card with the id sent (and the cardNbr, when sent). */
	private static JsonObject card(Request req) throws ApiError {
		JsonObject card = Json.find(cards(req.server(), req.custNo()), "id", req.param("id", ""));
		String number = req.param("cardNbr");
		if (card == null || (number != null && !number.equals(Json.str(card, "cardNbr")))) {
			throw new ApiError(10002, "该信用卡不存在");
		}
		return card;
	}

	private static JsonObject channelInfo(JsonObject channel) {
		JsonObject info = new JsonObject();
		Json.copyStrings(channel, info, CHANNEL_FIELDS);
		return info;
	}

	private static boolean matchesBin(JsonObject channel, String number) {
		for (JsonElement bin : Json.arr(channel, "bins")) {
			if (number.startsWith(bin.getAsString())) {
				return true;
			}
		}
		return false;
	}

	/** A credit card number: 13 to 19 digits. */
	private static String checkNumber(String number) throws ApiError {
		String digits = number == null ? "" : number.replace(" ", "");
		if (!digits.matches("\\d{13,19}")) {
			throw new ApiError(10002, "信用卡卡号格式不正确，请重新输入");
		}
		return digits;
	}

	/** alertTp "1" with a day of the month 1-28 (alertDt), or "0"; color when sent. */
	private static void setAlertAndColor(Request req, JsonObject card) throws ApiError {
		if ("1".equals(req.param("alertTp"))) {
			int day = req.intParam("alertDt", 0);
			if (day < 1 || day > 28) {
				throw new ApiError(10002, "请选择每月1日至28日中的一天作为还款提醒日");
			}
			card.addProperty("alertTp", "1");
			card.addProperty("alertDt", String.valueOf(day));
		} else {
			card.addProperty("alertTp", "0");
			card.addProperty("alertDt", "");
		}
		if (req.param("color") != null) {
			card.addProperty("color", String.valueOf(req.intParam("color", 0)));
		}
	}

	/** What the user may still repay today: the daily limit less today's repayments. */
	static BigDecimal limitLeft(StubServer server, String custNo) {
		BigDecimal left = Json.money(server.data("credit"), "dayLimit");
		for (JsonElement item : Json.arr(Json.obj(server.data("credit"), "repays"), custNo)) {
			if (Json.today().equals(Json.str(item.getAsJsonObject(), "tradeDate"))) {
				left = left.subtract(Json.money(item.getAsJsonObject(), "subAmt"));
			}
		}
		return left.max(BigDecimal.ZERO);
	}

	private static void checkAmount(StubServer server, String custNo, BigDecimal amount) throws ApiError {
		BigDecimal left = limitLeft(server, custNo);
		if (amount.compareTo(left) > 0) {
			throw new ApiError(10002, "还款金额超过今日可还额度，本次最多可还" + String.format("%,.2f", left) + "元");
		}
		if (amount.compareTo(Json.money(XjbApi.account(server, custNo), "balance")) > 0) {
			throw new ApiError(10002, "现金宝可用余额不足");
		}
	}

	private static String lastFour(JsonObject card) {
		String number = Json.str(card, "cardNbr");
		return number.substring(Math.max(number.length() - 4, 0));
	}
}
