// The back end's stand-in, cash account (现金宝, XJB) area: the yields, each user's balance, daily
// profits, balance details, assets in transit, third-party assets and profit sharing.
// Data: xjb.json - "yields" (one a day, oldest first: date, yield, incomeDay), "remark" (the home
// screen's note), "share" (the texts of the profit sharing page) and "accounts" by custNo (balance,
// "profits": date and income a day, "trades": the balance's moves other than the profits, oldest
// first, "inTransit": money on its way between accounts, "thirdParty": assets held elsewhere,
// "shareProfit": "1" when the shared page shows the amounts).
// For the other areas: trade(...) moves a user's balance and writes its move (every change of the
// balance goes through it, TradeApi.addBalance too), addInTransit(...) puts money in transit; the
// summary's balance and assetInFloat follow from them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class XjbApi {

	/** Rows a page of the balance details. */
	static final int PAGE_SIZE = 10;

	private XjbApi() {
	}

	static void register(final StubServer server) {
		server.seed("xjb");
		server.handle("services/last_profit", XjbApi::lastProfit);
		server.handle("services/account/query_total_profit", XjbApi::totalProfit);
		server.handle("services/account/third_asset", XjbApi::thirdAsset);
		server.handle("services/account/in_transit", XjbApi::inTransit);
		server.handle("services/fund/query_cash_yield", XjbApi::cashYield);
		server.handle("services/etrading/profit", XjbApi::profits);
		server.handle("services/etrading/share_profit", XjbApi::shareProfit);
		server.handle("services/query/ec_query_account", XjbApi::balanceDetails);
		server.handleBytes("images/share/profit.png", "image/png", req -> png(new Color(0xFF, 0x94, 0x24)));
		server.handleBytes("images/share/profit_share.png", "image/png", req -> png(new Color(0xFF, 0x66, 0x33)));
		server.addAccountPart((user, summary) -> fillSummary(server, user, summary));
	}

	// ---- paths ----

	/** The latest 7-day yield: date, yield, incomeDay (per 10,000 units) and info. */
	static JsonObject lastProfit(Request req) throws ApiError {
		JsonObject xjb = req.server().data("xjb");
		JsonObject latest = latestYield(req.server());
		if (latest == null) {
			throw new ApiError(10002, "暂无收益数据");
		}
		JsonObject body = new JsonObject();
		Json.copyStrings(latest, body, "date", "yield", "incomeDay");
		body.addProperty("info", Json.str(xjb, "remark"));
		return body;
	}

	/** totalProfit: the sum of all the user's daily profits. */
	static JsonObject totalProfit(Request req) throws ApiError {
		JsonObject body = new JsonObject();
		body.addProperty("totalProfit", Json.round(profitSum(account(req.server(), req.custNo()))));
		return body;
	}

	/** The user's assets held elsewhere under "thirdParty": custNm and asset (text). */
	static JsonObject thirdAsset(Request req) throws ApiError {
		JsonArray items = new JsonArray();
		for (JsonElement e : Json.arr(account(req.server(), req.custNo()), "thirdParty")) {
			JsonObject item = new JsonObject();
			item.addProperty("custNm", Json.str(e.getAsJsonObject(), "custNm"));
			item.addProperty("asset", Json.round(Json.money(e.getAsJsonObject(), "asset")).toPlainString());
			items.add(item);
		}
		JsonObject body = new JsonObject();
		body.add("thirdParty", items);
		return body;
	}

	/** The money in transit under "inTransit", newest first (bean InTransitInfo). */
	static JsonObject inTransit(Request req) throws ApiError {
		JsonArray items = new JsonArray();
		for (JsonElement e : Json.arr(account(req.server(), req.custNo()), "inTransit")) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			item.addProperty("amount", Json.round(Json.money(item, "amount")).toPlainString());
			items.add(item);
		}
		JsonObject body = new JsonObject();
		body.add("inTransit", reversed(items));
		return body;
	}

	/**
	 * The 7-day yields of the last count days (7 when not sent), oldest first, under "profit" (bean
	 * Income): changeIncomeUnit the yield as a fraction, incomeUnPay the yield in percent.
	 */
	static JsonObject cashYield(Request req) throws ApiError {
		int count = req.intParam("count", 7);
		if (count <= 0) {
			throw new ApiError(10002, "请求参数有误：count");
		}
		JsonArray yields = Json.arr(req.server().data("xjb"), "yields");
		JsonArray items = new JsonArray();
		for (int i = Math.max(yields.size() - count, 0); i < yields.size(); i++) {
			JsonObject day = yields.get(i).getAsJsonObject();
			BigDecimal percent = new BigDecimal(Json.str(day, "yield").replace("%", ""));
			JsonObject item = income(Json.str(day, "date"), percent);
			item.addProperty("changeIncomeUnit", percent.movePointLeft(2));
			item.addProperty("yield", percent);
			items.add(item);
		}
		JsonObject body = new JsonObject();
		body.add("profit", items);
		return body;
	}

	/** The user's daily profits, newest first, under "profit" (bean Income). */
	static JsonObject profits(Request req) throws ApiError {
		JsonArray items = new JsonArray();
		for (JsonElement e : Json.arr(account(req.server(), req.custNo()), "profits")) {
			JsonObject day = e.getAsJsonObject();
			JsonObject item = income(Json.str(day, "date"), Json.money(day, "income"));
			item.addProperty("income", Json.money(day, "income"));
			items.add(item);
		}
		JsonObject body = new JsonObject();
		body.add("profit", reversed(items));
		return body;
	}

	/**
	 * profitTp "1" shows the amounts on the shared page, "2" hides them; the choice is kept. Answers
	 * the page under "profit" (bean ProfitShareInfo: img, text, shareImg, shareText, url).
	 */
	static JsonObject shareProfit(Request req) throws ApiError {
		String type = req.required("profitTp");
		if (!"1".equals(type) && !"2".equals(type)) {
			throw new ApiError(10002, "请求参数有误：profitTp");
		}
		JsonObject account = account(req.server(), req.custNo());
		account.addProperty("shareProfit", type);
		JsonObject share = Json.obj(req.server().data("xjb"), "share");
		JsonArray profits = Json.arr(account, "profits");
		String income = profits.size() == 0 ? "0.00"
				: Json.round(Json.money(profits.get(profits.size() - 1).getAsJsonObject(), "income")).toPlainString();
		String total = Json.round(profitSum(account)).toPlainString();
		String key = "1".equals(type) ? "shown" : "hidden";
		JsonObject profit = new JsonObject();
		profit.addProperty("img", "images/share/profit.png");
		profit.addProperty("shareImg", "images/share/profit_share.png");
		profit.addProperty("text", String.format(Json.str(Json.obj(share, key), "text"), income, total));
		profit.addProperty("shareText", String.format(Json.str(Json.obj(share, key), "shareText"), income, total));
		profit.addProperty("url", req.server().baseUrl() + Json.str(share, "path"));
		JsonObject body = new JsonObject();
		body.add("profit", profit);
		return body;
	}

	/**
	 * One page (pageNo from 1) of the balance's moves, newest first, under "ecTrade" (bean
	 * ECTradeInfo with its accountTrade: tradeDate, subAmt and the balance after it): the trades
	 * and the daily profits.
	 */
	static JsonObject balanceDetails(Request req) throws ApiError {
		int pageNo = req.intParam("pageNo", 1);
		if (pageNo < 1) {
			throw new ApiError(10002, "请求参数有误：pageNo");
		}
		JsonObject account = account(req.server(), req.custNo());
		List<JsonObject> moves = new ArrayList<JsonObject>();
		for (JsonElement e : Json.arr(account, "trades")) {
			moves.add(e.getAsJsonObject());
		}
		for (JsonElement e : Json.arr(account, "profits")) {
			JsonObject day = e.getAsJsonObject();
			JsonObject move = new JsonObject();
			move.addProperty("title", "现金宝收益");
			move.addProperty("tradeDate", Json.str(day, "date"));
			move.add("subAmt", day.get("income"));
			moves.add(move);
		}
		// oldest first, a day's trades before its profit (the list keeps that order for equal dates)
		moves.sort((a, b) -> Json.str(a, "tradeDate").compareTo(Json.str(b, "tradeDate")));
		JsonArray all = new JsonArray();
		BigDecimal balance = Json.money(account, "balance");
		for (int i = moves.size() - 1; i >= 0; i--) {
			JsonObject move = moves.get(i);
			JsonObject accountTrade = new JsonObject();
			accountTrade.addProperty("serialNo", Json.str(move, "serialNo"));
			accountTrade.addProperty("tradeDate", Json.str(move, "tradeDate"));
			accountTrade.addProperty("subAmt", Json.round(Json.money(move, "subAmt")));
			accountTrade.addProperty("balance", Json.round(balance));
			JsonObject trade = new JsonObject();
			trade.addProperty("serialNo", Json.str(move, "serialNo"));
			trade.addProperty("title", Json.str(move, "title"));
			trade.addProperty("tradeSt", "E");
			trade.add("accountTrade", accountTrade);
			all.add(trade);
			balance = balance.subtract(Json.money(move, "subAmt"));
		}
		return Json.page(all, "ecTrade", pageNo, PAGE_SIZE);
	}

	// ---- for the other areas ----

	public static JsonObject latestYield(StubServer server) {
		JsonArray yields = Json.arr(server.data("xjb"), "yields");
		return yields.size() == 0 ? null : yields.get(yields.size() - 1).getAsJsonObject();
	}

	/** The user's cash account; an empty one is opened when the user has none (for the trades). */
	public static JsonObject account(StubServer server, String custNo) {
		JsonObject accounts = Json.obj(server.data("xjb"), "accounts");
		if (!accounts.has(custNo)) {
			JsonObject account = new JsonObject();
			account.addProperty("balance", 0);
			account.add("profits", new JsonArray());
			account.add("trades", new JsonArray());
			account.add("inTransit", new JsonArray());
			account.add("thirdParty", new JsonArray());
			accounts.add(custNo, account);
		}
		return accounts.getAsJsonObject(custNo);
	}

	/**
	 * Moves the user's balance by amount (negative: out of the account) and writes the move into
	 * the balance details under title; answers the new balance. The callers check the balance first.
	 */
	public static BigDecimal trade(StubServer server, String custNo, String title, BigDecimal amount) {
		JsonObject account = account(server, custNo);
		BigDecimal balance = Json.round(Json.money(account, "balance").add(amount));
		account.addProperty("balance", balance);
		JsonObject move = new JsonObject();
		move.addProperty("serialNo", server.nextSerialNo());
		move.addProperty("title", title);
		move.addProperty("tradeDate", Json.today());
		move.addProperty("subAmt", Json.round(amount));
		Json.arr(account, "trades").add(move);
		return balance;
	}

	/** Puts money in transit for the user (bean InTransitInfo's fields); it counts in assetInFloat. */
	public static void addInTransit(StubServer server, String custNo, JsonObject item) {
		Json.arr(account(server, custNo), "inTransit").add(item);
	}

	static void fillSummary(StubServer server, JsonObject user, JsonObject summary) {
		JsonObject latest = latestYield(server);
		if (latest != null) {
			summary.addProperty("yield", Json.str(latest, "yield"));
			summary.addProperty("incomeDay", Json.str(latest, "incomeDay"));
			summary.addProperty("yieldDay", Json.str(latest, "date"));
		}
		JsonObject account = Json.obj(server.data("xjb"), "accounts").getAsJsonObject(Json.str(user, "custNo"));
		if (account == null) {
			return;
		}
		summary.addProperty("balance", Json.round(Json.money(account, "balance")));
		summary.addProperty("assetInFloat", Json.round(sum(Json.arr(account, "inTransit"), "amount")));
		summary.addProperty("thirdPartyAsset", Json.round(sum(Json.arr(account, "thirdParty"), "asset")));
		// income: the last day's profit
		JsonArray profits = Json.arr(account, "profits");
		if (profits.size() > 0) {
			JsonObject last = profits.get(profits.size() - 1).getAsJsonObject();
			summary.addProperty("income", Json.round(Json.money(last, "income")));
			summary.addProperty("incomeDate", Json.str(last, "date"));
		}
	}

	// ---- helpers ----

	private static BigDecimal profitSum(JsonObject account) {
		return sum(Json.arr(account, "profits"), "income");
	}

	private static BigDecimal sum(JsonArray items, String key) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : items) {
			total = total.add(Json.money(e.getAsJsonObject(), key));
		}
		return total;
	}

	/** One day of bean Income: the date raw and formatted, and the amount shown. */
	private static JsonObject income(String date, BigDecimal amount) {
		JsonObject item = new JsonObject();
		item.addProperty("changeDate", date.replace("-", ""));
		item.addProperty("changeDateFat", date);
		item.addProperty("incomeUnPay", amount);
		return item;
	}

	private static JsonArray reversed(JsonArray items) {
		JsonArray out = new JsonArray();
		for (int i = items.size() - 1; i >= 0; i--) {
			out.add(items.get(i));
		}
		return out;
	}

	/** A plain picture of one colour, for the pages' images. */
	private static byte[] png(Color color) {
		BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		return StubServer.png(image);
	}
}
