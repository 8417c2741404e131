// The back end's stand-in, cash account (现金宝, XJB) area: the latest yield, and each user's balance
// and daily profits in the account summary.
// Data: xjb.json - "yields" (one a day, oldest first: date, yield, incomeDay), "remark" (the home
// screen's note) and "accounts" by custNo (balance, assetInFloat, "profits": date and income a day).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class XjbApi {

	private XjbApi() {
	}

	static void register(final StubServer server) {
		server.seed("xjb");
		server.handle("services/last_profit", XjbApi::lastProfit);
		server.addAccountPart((user, summary) -> fillSummary(server, user, summary));
	}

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
			account.addProperty("assetInFloat", 0);
			account.add("profits", new JsonArray());
			accounts.add(custNo, account);
		}
		return accounts.getAsJsonObject(custNo);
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
		summary.addProperty("assetInFloat", Json.round(Json.money(account, "assetInFloat")));
		// income: the last day's profit
		JsonArray profits = Json.arr(account, "profits");
		if (profits.size() > 0) {
			JsonObject last = profits.get(profits.size() - 1).getAsJsonObject();
			summary.addProperty("income", Json.round(Json.money(last, "income")));
			summary.addProperty("incomeDate", Json.str(last, "date"));
		}
	}
}
