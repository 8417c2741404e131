// The back end's stand-in, trade query: the ONE list of every area's trade records, the trade query
// (query/ec_query with its trade-type filter and paging; query/ec_query_fund: one fund's trades) and
// the cancels that the detail screens offer (etrading/cancel, fund/fund_cancel,
// financial/financial_cancel; top_financial/cancel is TopFinancialApi's), confirmed with the trade
// password (TradeConfirm).
//
// The records: trade.json's "trades" (TradeApi.trades), oldest first, each in the shape the trade
// query lists (bean ECTradeInfo): serialNo, apKind (the transaction code, dict/FundDictionary), title,
// tradeSt (the status as the list shows it: 交易成功, 处理中, 已撤单, 交易失败), img, cancelFlag, remark,
// and one detail under its key - accountTrade (现金宝: bean AccountTradeInfo), fundTrade (funds; top
// financial with isTop "1": FundTradeInfo), financialTrade (financial funds, fixed-term:
// FinancialTradeInfo), creditRepay (CreditRepayInfo), mobileRecharge (MobileRechargeInfo) - whose
// tradeSt is the status code (S 成功, I 处理中, C 已撤单, F 失败). Besides: custNo, date ("yyyy-MM-dd
// HH:mm:ss", the list's order) and tradeType, the query's filter (E 现金宝, F 基金, T 理财, C 信用卡还款,
// M 手机充值). The trade area's own records keep its fields as well (type, amount, status...).
//
// Writing a record (for the areas):
//   record(server, custNo, serialNo, tradeType, detailKey, apKind, title, status, cancellable) adds a
//   record and answers it; detail(record) is its detail, which the caller fills (subAmt, ...);
//   fundTrade(server, custNo, serialNo, financial, title, status, cancellable, detail) adds a fund (or
//   financial fund) trade in one call, from the FundTradeInfo fields the caller gives (fundId, fundNm,
//   apKind, cashFrm "E" paid from the cash account or "B" from the card bankAcco, subAmt, subQuty);
//   add(server, custNo, trade) adds a record the area built in this shape itself;
//   setStatus(record, status) moves it on (S, I, C, F).
// A cancellable record (cancelFlag true, status I) is cancelled from its detail screen: the money
// paid from the cash account (an account trade's amount, a fund trade's with cashFrm "E") goes back
// to it - a card's money goes back to the card -, the undo its area registered with onCancel(tradeType,
// ...) runs, and the record shows 已撤单.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QueryApi {

	/** What an area undoes of its own when one of its trades is cancelled (e.g. a holding in transit). */
	public interface Undo {
		void undo(StubServer server, JsonObject user, JsonObject record) throws ApiError;
	}

	/** tradeType: the query's filter (ECTradeInfo.TRADEST_*). */
	public static final String XJB = "E";
	public static final String FUND = "F";
	public static final String FINANCIAL = "T";
	public static final String CREDIT = "C";
	public static final String MOBILE = "M";

	static final int PAGE_SIZE = 10;

	private static final List<String> TRADE_TYPES = Arrays.asList(XJB, FUND, FINANCIAL, CREDIT, MOBILE);
	private static final String[] DETAILS = { "accountTrade", "fundTrade", "financialTrade", "creditRepay",
			"mobileRecharge" };
	private static final String KIND_CANCEL = "query_cancel";
	private static final Map<String, Undo> UNDOS = new ConcurrentHashMap<String, Undo>();

	private QueryApi() {
	}

	static void register(StubServer server) {
		server.handle("services/query/ec_query", QueryApi::ecQuery);
		server.handle("services/query/ec_query_fund", QueryApi::ecQueryFund);
		server.handle("services/etrading/cancel", req -> cancel(req, "accountTrade"));
		server.handle("services/fund/fund_cancel", req -> cancel(req, "fundTrade"));
		server.handle("services/financial/financial_cancel", req -> cancel(req, "financialTrade"));
		TradeConfirm.action(KIND_CANCEL, QueryApi::confirmCancel);
	}

	// ---- paths ----

	/** tradeSt (a tradeType, or empty for all) and pageNo: a page of the user's trades, newest first, under "ecTrade". */
	static JsonObject ecQuery(Request req) throws ApiError {
		String custNo = req.custNo();
		String tradeType = req.param("tradeSt", "").trim();
		if (!tradeType.isEmpty() && !TRADE_TYPES.contains(tradeType)) {
			throw new ApiError(10002, "请求参数有误：tradeSt");
		}
		JsonArray found = new JsonArray();
		for (JsonObject record : newestFirst(req.server())) {
			if (custNo.equals(Json.str(record, "custNo"))
					&& (tradeType.isEmpty() || tradeType.equals(Json.str(record, "tradeType")))) {
				found.add(record);
			}
		}
		return Json.page(found, "ecTrade", pageNo(req), PAGE_SIZE);
	}

	/** fundId and pageNo: a page of the user's trades of this fund, newest first, under "ecTrade". */
	static JsonObject ecQueryFund(Request req) throws ApiError {
		String custNo = req.custNo();
		String fundId = req.required("fundId");
		JsonArray found = new JsonArray();
		for (JsonObject record : newestFirst(req.server())) {
			JsonObject fundTrade = record.has("fundTrade") ? record.getAsJsonObject("fundTrade") : null;
			if (custNo.equals(Json.str(record, "custNo")) && fundTrade != null
					&& (fundId.equals(Json.str(fundTrade, "fundId")) || fundId.equals(Json.str(fundTrade, "toFundId")))) {
				found.add(record);
			}
		}
		return Json.page(found, "ecTrade", pageNo(req), PAGE_SIZE);
	}

	/** serialNo of the user's cancellable trade with this detail: leaves the cancel to be confirmed. */
	static JsonObject cancel(Request req, String detailKey) throws ApiError {
		String serialNo = req.required("serialNo");
		JsonObject record = cancellable(req.server(), req.user(), serialNo, detailKey);
		JsonObject detail = record.getAsJsonObject(detailKey);
		JsonObject order = new JsonObject();
		order.addProperty("tradeNo", serialNo);
		order.addProperty("detailKey", detailKey);
		String info = "撤销" + highlight(Json.str(record, "title")) + "，金额" + highlight(TradeApi.money(Json.money(detail, "subAmt")))
				+ "元" + (toCashAccount(record, detailKey) ? "，将退回现金宝" : "，将退回您的银行卡");
		return TradeConfirm.pending(req, KIND_CANCEL, order, info);
	}

	/** After the trade password: the money goes back, the area undoes its part, the record is cancelled. */
	static JsonObject confirmCancel(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		String detailKey = Json.str(order, "detailKey");
		JsonObject record = cancellable(server, user, Json.str(order, "tradeNo"), detailKey);
		BigDecimal amount = Json.money(record.getAsJsonObject(detailKey), "subAmt");
		Undo undo = UNDOS.get(Json.str(record, "tradeType"));
		if (undo != null) {
			undo.undo(server, user, record);
		}
		boolean back = toCashAccount(record, detailKey);
		if (back) {
			TradeApi.addBalance(server, user, "撤单：" + Json.str(record, "title"), amount);
		}
		setStatus(record, "C");
		JsonObject body = new JsonObject();
		body.addProperty("info", "撤单成功，" + TradeApi.money(amount) + (back ? "元已退回现金宝" : "元将在1-3个工作日内退回您的银行卡"));
		return body;
	}

	// ---- for the other areas ----

	/**
	 * Adds a record of the user's (status S, I, C or F; cancellable: the detail screen offers the
	 * cancel) with an empty detail under detailKey but its serialNo, apKind, dates and status; answers
	 * the record, whose detail (detail(record)) the caller fills.
	 */
	public static JsonObject record(StubServer server, String custNo, String serialNo, String tradeType,
			String detailKey, String apKind, String title, String status, boolean cancellable) {
		JsonObject detail = new JsonObject();
		detail.addProperty("serialNo", serialNo);
		detail.addProperty("apKind", apKind);
		detail.addProperty("tradeDate", Json.today());
		detail.addProperty("createDate", Json.now());
		JsonObject record = new JsonObject();
		record.addProperty("serialNo", serialNo);
		record.addProperty("apKind", apKind);
		record.addProperty("tradeType", tradeType);
		record.addProperty("title", title);
		record.addProperty("img", "");
		record.addProperty("remark", "");
		record.add(detailKey, detail);
		setStatus(record, status);
		record.addProperty("cancelFlag", cancellable && "I".equals(status));
		return add(server, custNo, record);
	}

	/**
	 * Adds a fund trade (financial: a financial fund's, under financialTrade and filtered as 理财) from
	 * the FundTradeInfo fields in detail: fundId, fundNm, apKind, cashFrm ("E" paid from the cash
	 * account, "B" from the card bankAcco), subAmt, subQuty; answers the record.
	 */
	public static JsonObject fundTrade(StubServer server, String custNo, String serialNo, boolean financial,
			String title, String status, boolean cancellable, JsonObject detail) {
		JsonObject record = record(server, custNo, serialNo, financial ? FINANCIAL : FUND,
				financial ? "financialTrade" : "fundTrade", Json.str(detail, "apKind"), title, status, cancellable);
		JsonObject own = detail(record);
		for (Map.Entry<String, JsonElement> field : detail.entrySet()) {
			if (!own.has(field.getKey())) {
				own.add(field.getKey(), field.getValue().deepCopy());
			}
		}
		return record;
	}

	/** Adds a record the area built in this shape (its custNo and, when it has none, today's date are set). */
	public static JsonObject add(StubServer server, String custNo, JsonObject record) {
		record.addProperty("custNo", custNo);
		if (!record.has("date")) {
			record.addProperty("date", Json.now());
		}
		TradeApi.trades(server).add(record);
		return record;
	}

	/** The record's detail (accountTrade, fundTrade, ...). */
	public static JsonObject detail(JsonObject record) {
		for (String key : DETAILS) {
			if (record.has(key)) {
				return record.getAsJsonObject(key);
			}
		}
		throw new IllegalArgumentException("no detail in " + record);
	}

	/** The status code in the detail (and the trade area's status), its text for the list; only I is cancellable. */
	public static void setStatus(JsonObject record, String status) {
		detail(record).addProperty("tradeSt", status);
		if (record.has("status")) {
			record.addProperty("status", status);
		}
		record.addProperty("tradeSt", "S".equals(status) ? "交易成功" : "I".equals(status) ? "处理中"
				: "C".equals(status) ? "已撤单" : "交易失败");
		if (!"I".equals(status)) {
			record.addProperty("cancelFlag", false);
		}
	}

	/** The user's records of this tradeType that have this key (a detail's, or e.g. ftfSerialId), oldest first. */
	public static JsonArray trades(StubServer server, String custNo, String tradeType, String key) {
		JsonArray found = new JsonArray();
		for (JsonElement item : TradeApi.trades(server)) {
			JsonObject record = item.getAsJsonObject();
			if (custNo.equals(Json.str(record, "custNo")) && tradeType.equals(Json.str(record, "tradeType"))
					&& record.has(key)) {
				found.add(record);
			}
		}
		return found;
	}

	/** What else a cancel of this tradeType undoes, besides the money. */
	public static void onCancel(String tradeType, Undo undo) {
		UNDOS.put(tradeType, undo);
	}

	// ---- helpers ----

	private static List<JsonObject> newestFirst(StubServer server) {
		List<JsonObject> records = new ArrayList<JsonObject>();
		JsonArray all = TradeApi.trades(server);
		for (int i = all.size() - 1; i >= 0; i--) {
			records.add(all.get(i).getAsJsonObject());
		}
		records.sort((a, b) -> Json.str(b, "date").compareTo(Json.str(a, "date")));
		return records;
	}

	private static int pageNo(Request req) throws ApiError {
		int pageNo = req.intParam("pageNo", 1);
		if (pageNo < 1) {
			throw new ApiError(10002, "请求参数有误：pageNo");
		}
		return pageNo;
	}

	/** The user's trade with this detail, still in process and cancellable, or 10002. */
	private static JsonObject cancellable(StubServer server, JsonObject user, String serialNo, String detailKey)
			throws ApiError {
		JsonObject record = null;
		for (JsonElement item : TradeApi.trades(server)) {
			JsonObject candidate = item.getAsJsonObject();
			if (serialNo.equals(Json.str(candidate, "serialNo"))
					&& Json.str(user, "custNo").equals(Json.str(candidate, "custNo")) && candidate.has(detailKey)) {
				record = candidate;
			}
		}
		if (record == null) {
			throw new ApiError(10002, "交易记录不存在");
		}
		JsonObject detail = record.getAsJsonObject(detailKey);
		if (!record.get("cancelFlag").getAsBoolean() || !"I".equals(Json.str(detail, "tradeSt"))
				|| "1".equals(Json.str(detail, "isTop"))) {
			throw new ApiError(10002, "该交易不能撤销");
		}
		return record;
	}

	/** An account trade (a take back) and a trade paid from the cash account give the money back to it. */
	private static boolean toCashAccount(JsonObject record, String detailKey) {
		return "accountTrade".equals(detailKey) || "E".equals(Json.str(record.getAsJsonObject(detailKey), "cashFrm"));
	}

	private static String highlight(String text) {
		return "<font color='#FF6633'>" + text + "</font>";
	}
}
