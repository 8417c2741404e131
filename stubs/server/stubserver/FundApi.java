// The back end's stand-in, fund area: the fund lists of the fund tab and their yield charts.
// Data: fund.json - "navDt", "funds" (bean FundBriefInfo fields), "charts" by fundId (the recent
// values a list row draws), "recommend" (fundIds in order), "banners" (bean FundBannerInfo fields) and
// "collects" by custNo (the funds a user follows).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class FundApi {

	static final int PAGE_SIZE = 10;

	private FundApi() {
	}

	static void register(StubServer server) {
		server.seed("fund");
		server.handle("services/fund/query_recommend_funds", FundApi::recommendFunds);
		server.handle("services/fund/query_fund_yields", FundApi::fundYields);
		server.handle("services/fund/query_funds_by_condition", FundApi::fundsByCondition);
	}

	/** bannerInfo, navDt and recommendFunds. */
	static JsonObject recommendFunds(Request req) {
		StubServer server = req.server();
		JsonObject fund = server.data("fund");
		JsonArray recommended = new JsonArray();
		for (JsonElement id : Json.arr(fund, "recommend")) {
			JsonObject item = fund(server, id.getAsString());
			if (item != null) {
				recommended.add(item.deepCopy());
			}
		}
		JsonArray banners = new JsonArray();
		for (JsonElement item : Json.arr(fund, "banners")) {
			JsonObject banner = item.getAsJsonObject().deepCopy();
			// the image and page paths are under the base url
			for (String key : new String[] { "imgUrl", "historyZeroUrl" }) {
				String path = Json.str(banner, key);
				banner.addProperty(key, path.isEmpty() || path.contains("://") ? path : server.baseUrl() + path);
			}
			banners.add(banner);
		}
		JsonObject body = new JsonObject();
		body.add("bannerInfo", banners);
		body.addProperty("navDt", Json.str(fund, "navDt"));
		body.add("recommendFunds", recommended);
		return body;
	}

	/** fundIds "A,B," gives fundYields: fundId and income (the chart's values joined by ","). */
	static JsonObject fundYields(Request req) {
		JsonObject charts = Json.obj(req.server().data("fund"), "charts");
		JsonArray yields = new JsonArray();
		for (String id : req.param("fundIds", "").split(",")) {
			id = id.trim();
			if (id.isEmpty() || fund(req.server(), id) == null) {
				continue;
			}
			StringBuilder income = new StringBuilder();
			if (charts.has(id)) {
				for (JsonElement value : charts.getAsJsonArray(id)) {
					if (income.length() > 0) {
						income.append(',');
					}
					income.append(value.getAsString());
				}
			}
			JsonObject item = new JsonObject();
			item.addProperty("fundId", id);
			item.addProperty("income", income.toString());
			yields.add(item);
		}
		JsonObject body = new JsonObject();
		body.add("fundYields", yields);
		return body;
	}

	/**
	 * fundTp (all, gz = the user's followed funds, gp, hh, zq, hb, lc, qt), pageNo, and optionally
	 * sortType (dwjz, rzf, yzf, jzf, nzf, wfsy, qrnh, jqnh) with sort (0 descending, 1 ascending).
	 * Answers one page of funds with isEnd.
	 */
	static JsonObject fundsByCondition(Request req) throws ApiError {
		StubServer server = req.server();
		String type = req.param("fundTp", "all");
		List<JsonObject> funds = new ArrayList<JsonObject>();
		if ("gz".equals(type)) {
			JsonArray collects = Json.obj(server.data("fund"), "collects").getAsJsonArray(req.custNo());
			if (collects != null) {
				for (JsonElement id : collects) {
					JsonObject item = fund(server, id.getAsString());
					if (item != null) {
						funds.add(item);
					}
				}
			}
		} else {
			for (JsonElement item : Json.arr(server.data("fund"), "funds")) {
				if (isOfType(Json.str(item.getAsJsonObject(), "fundTp"), type)) {
					funds.add(item.getAsJsonObject());
				}
			}
		}
		String sortType = req.param("sortType");
		if (sortType != null && !sortType.isEmpty()) {
			String field = sortField(sortType);
			Comparator<JsonObject> order = Comparator.comparingDouble(f -> Json.num(f, field));
			funds.sort("1".equals(req.param("sort")) ? order : order.reversed());
		}
		JsonArray all = new JsonArray();
		for (JsonObject item : funds) {
			all.add(item);
		}
		return Json.page(all, "funds", req.intParam("pageNo", 1), PAGE_SIZE);
	}

	// ---- for the other areas ----

	public static JsonObject fund(StubServer server, String fundId) {
		return Json.find(Json.arr(server.data("fund"), "funds"), "fundId", fundId);
	}

	/** The tab codes of the fund list against FundBriefInfo.fundTp. */
	static boolean isOfType(String fundTp, String type) {
		switch (type) {
		case "gp":
			return "0".equals(fundTp);
		case "hh":
			return "3".equals(fundTp);
		case "zq":
			return "2".equals(fundTp);
		case "hb":
			return "1".equals(fundTp);
		case "lc":
			return "8".equals(fundTp);
		case "qt":
			return "4".equals(fundTp) || "6".equals(fundTp) || "7".equals(fundTp);
		default:
			return true;
		}
	}

	private static String sortField(String sortType) throws ApiError {
		switch (sortType) {
		case "dwjz":
			return "nav";
		case "rzf":
			return "dayYield";
		case "yzf":
			return "monthProfit";
		case "jzf":
			return "thrMonthProfit";
		case "nzf":
			return "yearProfit";
		case "wfsy":
			return "incomeUnitA";
		case "qrnh":
		case "jqnh":
			return "yield";
		default:
			throw new ApiError(10002, "不支持的排序方式：" + sortType);
		}
	}
}
