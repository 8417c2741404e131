// The back end's stand-in, fund area: the fund lists of the fund tab and their yield charts, search,
// the followed funds, the funds without a purchase fee, and one fund's details (info, NAV history,
// rates, real-time estimate, sharing).
// Data: fund.json - "navDt", "funds" (full records: bean FundBriefInfo, FundInfo and FundDetailInfo
// fields, "spell" the initials the search matches, "redeemRates"), "charts" by fundId (the recent
// values a list row draws), "recommend" (fundIds in order), "banners" (bean FundBannerInfo fields),
// "freeFee" (the no-purchase-fee activities: fundId, imgUrl, purchasedNumber, recommendReason and
// "days" the activity still runs) and "collects" by custNo (the funds a user follows).
// The NAV history is worked out from each fund's record: it ends at nav on navDt and passes
// through the values that monthProfit, thrMonthProfit and yearProfit give 30, 90 and 365 days back.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class FundApi {

	static final int PAGE_SIZE = 10;
	/** The rows of one page of a fund's NAV history (query_yield_page). */
	static final int HISTORY_PAGE_SIZE = 20;
	/** How far back the NAV history goes, in days. */
	static final int HISTORY_DAYS = 365;

	/** The fields of a fund list row (bean FundBriefInfo). */
	static final String[] BRIEF_FIELDS = { "navDt", "fundId", "fundNm", "stdRate", "curRate", "fundTp", "nav", "yield",
			"isPrivilege", "incomeUnitA", "specialImgUrl", "filterFundTp", "detailUrl", "estimateNav", "estimateTime",
			"estimateVal", "fundSt", "dayYield", "monthProfit", "thrMonthProfit", "yearProfit", "dayLimitAmt" };

	/** The record's keys that only the stand-in uses, left out of the answers. */
	static final String[] SEED_ONLY = { "spell", "redeemRates" };

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private FundApi() {
	}

	static void register(StubServer server) {
		server.seed("fund");
		server.handle("services/fund/query_recommend_funds", FundApi::recommendFunds);
		server.handle("services/fund/query_fund_yields", FundApi::fundYields);
		server.handle("services/fund/query_funds_by_condition", FundApi::fundsByCondition);
		server.handle("services/fund/query_all_funds", FundApi::allFunds);
		server.handle("services/fund/search_funds_by_condition", FundApi::searchFunds);
		server.handle("services/fund/collect_fund", FundApi::collectFund);
		server.handle("services/fund/cancel_collect", FundApi::cancelCollect);
		server.handle("services/fund/query_collect_list", FundApi::collectList);
		server.handle("services/fund/query_inteseted_status", FundApi::interestStatus);
		server.handle("services/fund/query_free_fee_funds", FundApi::freeFeeFunds);
		server.handle("services/fund/share_zero_fund", FundApi::shareZeroFund);
		server.handle("services/fund/fund_detail_info", FundApi::detailInfo);
		server.handle("services/fund/query_fund_yield", FundApi::fundYield);
		server.handle("services/fund/query_yield_page", FundApi::yieldPage);
		server.handle("services/fund/query_fund_rate", FundApi::fundRate);
		server.handle("services/fund/query_fund_real_time_estimation", FundApi::estimation);
		server.handle("services/fund/share_fund", FundApi::shareFund);
	}

	// ---- the fund tab ----

	/** bannerInfo, navDt and recommendFunds. */
	static JsonObject recommendFunds(Request req) {
		StubServer server = req.server();
		JsonObject fund = server.data("fund");
		JsonArray recommended = new JsonArray();
		for (JsonElement id : Json.arr(fund, "recommend")) {
			JsonObject item = fund(server, id.getAsString());
			if (item != null) {
				recommended.add(brief(item));
			}
		}
		JsonArray banners = new JsonArray();
		for (JsonElement item : Json.arr(fund, "banners")) {
			JsonObject banner = item.getAsJsonObject().deepCopy();
			// the image and page paths are under the base url
			for (String key : new String[] { "imgUrl", "historyZeroUrl" }) {
				banner.addProperty(key, url(server, Json.str(banner, key)));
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
	 * Answers one page of funds with isEnd. The followed funds need a login: 1000 without one.
	 */
	static JsonObject fundsByCondition(Request req) throws ApiError {
		StubServer server = req.server();
		String type = req.param("fundTp", "all");
		List<JsonObject> funds = new ArrayList<JsonObject>();
		if ("gz".equals(type)) {
			JsonObject user = req.optUser();
			if (user == null) {
				throw new ApiError(1000, "请先登录");
			}
			funds.addAll(collected(server, Json.str(user, "custNo")));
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
			all.add(brief(item));
		}
		return Json.page(all, "funds", req.intParam("pageNo", 1), PAGE_SIZE);
	}

	/** Every fund at once: "fund" (bean FundBriefInfo), "financial" (bean FinancialQueryInfo, fundTp 8) and navDt. */
	static JsonObject allFunds(Request req) {
		JsonObject data = req.server().data("fund");
		JsonArray funds = new JsonArray();
		JsonArray financial = new JsonArray();
		for (JsonElement item : Json.arr(data, "funds")) {
			JsonObject fund = item.getAsJsonObject();
			if ("8".equals(Json.str(fund, "fundTp"))) {
				JsonObject row = new JsonObject();
				Json.copyStrings(fund, row, "fundId", "fundNm", "fundTp", "remark", "fundSt", "canPurchase",
						"investArea", "suggestion");
				for (String key : new String[] { "lastIncomeA", "lastIncomeB", "incomeUnitA", "incomeUnitB" }) {
					row.add(key, fund.get(key));
				}
				row.addProperty("carryDate", Json.str(fund, "navDt"));
				financial.add(row);
			} else {
				funds.add(brief(fund));
			}
		}
		JsonObject body = new JsonObject();
		body.add("fund", funds);
		body.add("financial", financial);
		body.addProperty("navDt", Json.str(data, "navDt"));
		return body;
	}

	/**
	 * name: part of a fund's code or name, or its initials (case does not matter). Answers "funds"
	 * (bean FundSearchInfo: fundId, fundName, fundTp).
	 */
	static JsonObject searchFunds(Request req) throws ApiError {
		String keyword = req.required("name").toUpperCase(Locale.ROOT);
		JsonArray found = new JsonArray();
		for (JsonElement item : Json.arr(req.server().data("fund"), "funds")) {
			JsonObject fund = item.getAsJsonObject();
			if (Json.str(fund, "fundId").contains(keyword) || Json.str(fund, "fundNm").toUpperCase(Locale.ROOT).contains(keyword)
					|| Json.str(fund, "spell").contains(keyword)) {
				JsonObject row = new JsonObject();
				row.addProperty("fundId", Json.str(fund, "fundId"));
				row.addProperty("fundName", Json.str(fund, "fundNm"));
				row.addProperty("fundTp", Json.str(fund, "fundTp"));
				found.add(row);
			}
		}
		JsonObject body = new JsonObject();
		body.add("funds", found);
		return body;
	}

	// ---- followed funds ----

	/** fundId: the logged-in user follows the fund. */
	static JsonObject collectFund(Request req) throws ApiError {
		String custNo = req.custNo();
		String fundId = existing(req).get("fundId").getAsString();
		JsonArray ids = collects(req.server(), custNo);
		if (contains(ids, fundId)) {
			throw new ApiError(10002, "您已关注该基金");
		}
		ids.add(fundId);
		return new JsonObject();
	}

	/** fundId: the logged-in user no longer follows the fund. */
	static JsonObject cancelCollect(Request req) throws ApiError {
		String custNo = req.custNo();
		String fundId = existing(req).get("fundId").getAsString();
		JsonArray ids = collects(req.server(), custNo);
		for (int i = 0; i < ids.size(); i++) {
			if (fundId.equals(ids.get(i).getAsString())) {
				ids.remove(i);
				return new JsonObject();
			}
		}
		throw new ApiError(10002, "您未关注该基金");
	}

	/** The logged-in user's followed funds under "funds", in the order they were followed. */
	static JsonObject collectList(Request req) throws ApiError {
		JsonArray funds = new JsonArray();
		for (JsonObject fund : collected(req.server(), req.custNo())) {
			funds.add(brief(fund));
		}
		JsonObject body = new JsonObject();
		body.add("funds", funds);
		return body;
	}

	/** fundId: status "1" when the logged-in user follows the fund, else "0". */
	static JsonObject interestStatus(Request req) throws ApiError {
		String custNo = req.custNo();
		JsonObject fund = existing(req);
		JsonObject body = new JsonObject();
		body.addProperty("status", contains(collects(req.server(), custNo), Json.str(fund, "fundId")) ? "1" : "0");
		return body;
	}

	// ---- funds without a purchase fee ----

	/**
	 * The running activities under "fund" (bean FundNoPurchaseFeeInfo): the fund's name and rates,
	 * the activity's dates (it started on navDt and ends "days" from today) and the server's time.
	 */
	static JsonObject freeFeeFunds(Request req) {
		StubServer server = req.server();
		LocalDate today = LocalDate.now();
		JsonArray rows = new JsonArray();
		for (JsonElement item : Json.arr(server.data("fund"), "freeFee")) {
			JsonObject activity = item.getAsJsonObject();
			JsonObject fund = fund(server, Json.str(activity, "fundId"));
			if (fund == null) {
				continue;
			}
			LocalDate start = LocalDate.parse(Json.str(server.data("fund"), "navDt"), DAY);
			LocalDate end = today.plusDays((long) Json.num(activity, "days"));
			JsonObject row = new JsonObject();
			row.addProperty("url", url(server, Json.str(activity, "imgUrl")));
			row.addProperty("fundName", Json.str(fund, "fundNm"));
			row.addProperty("fundId", Json.str(fund, "fundId"));
			row.addProperty("discountRate", 0);
			row.addProperty("orgianlRate", Json.num(fund, "stdRate"));
			row.addProperty("currentRate", 0);
			row.addProperty("purchasedNumber", Json.str(activity, "purchasedNumber"));
			row.addProperty("recommendReason", Json.str(activity, "recommendReason"));
			row.addProperty("startDate", start.atStartOfDay().format(TIME));
			row.addProperty("endDate", end.atTime(23, 59, 59).format(TIME));
			row.addProperty("currentDate", LocalDateTime.now().format(TIME));
			row.addProperty("profitDesc", "成立以来收益率：");
			row.addProperty("yieldRate", String.format("%.2f%%", Json.num(fund, "sinceProfit")));
			row.addProperty("activityTime", "活动时间：" + start.format(DAY) + " 至 " + end.format(DAY));
			rows.add(row);
		}
		JsonObject body = new JsonObject();
		body.add("fund", rows);
		return body;
	}

	/** The share texts of the no-purchase-fee activity under "fund" (bean FundShareInfo). */
	static JsonObject shareZeroFund(Request req) {
		StringBuilder names = new StringBuilder();
		for (JsonElement item : Json.arr(req.server().data("fund"), "freeFee")) {
			JsonObject fund = fund(req.server(), Json.str(item.getAsJsonObject(), "fundId"));
			if (fund != null) {
				names.append(names.length() > 0 ? "、" : "").append(Json.str(fund, "fundNm"));
			}
		}
		JsonObject share = new JsonObject();
		share.addProperty("title", "0申购费基金");
		share.addProperty("content", "达丰基金0申购费活动进行中：" + names + "，申购费全免。");
		share.addProperty("url", req.server().baseUrl() + "share/fund_zero.html");
		share.addProperty("imgUrl", "");
		JsonObject body = new JsonObject();
		body.add("fund", share);
		return body;
	}

	// ---- one fund's details ----

	/**
	 * fundId: the fund's record (bean FundDetailInfo) with navDt as yyyyMMdd (navDtFat as
	 * yyyy-MM-dd), the managers' pictures under the base url and, for a logged-in user,
	 * interestStatus.
	 */
	static JsonObject detailInfo(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject fund = existing(req);
		JsonObject body = fund.deepCopy();
		for (String key : SEED_ONLY) {
			body.remove(key);
		}
		String navDt = Json.str(fund, "navDt");
		body.addProperty("navDtFat", navDt);
		body.addProperty("navDt", LocalDate.parse(navDt, DAY).format(COMPACT_DAY));
		for (JsonElement manager : Json.arr(body, "fundManageInfos")) {
			JsonObject info = manager.getAsJsonObject();
			info.addProperty("picture", url(server, Json.str(info, "picture")));
		}
		JsonObject user = req.optUser();
		body.addProperty("interestStatus", user != null
				&& contains(collects(server, Json.str(user, "custNo")), Json.str(fund, "fundId")) ? "1" : "0");
		return body;
	}

	/** fundId and count (days back from navDt): the NAV history under "profit" (bean Income), oldest first. */
	static JsonObject fundYield(Request req) throws ApiError {
		JsonObject fund = existing(req);
		int count = req.intParam("count", 30);
		if (count <= 0) {
			throw new ApiError(10002, "请求参数有误：count");
		}
		List<JsonObject> rows = history(fund, Math.min(count, HISTORY_DAYS));
		JsonArray profit = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			profit.add(rows.get(i));
		}
		JsonObject body = new JsonObject();
		body.add("profit", profit);
		return body;
	}

	/** fundId and pageNo: one page of the NAV history under "yield" (bean Income), latest first, with isEnd. */
	static JsonObject yieldPage(Request req) throws ApiError {
		JsonObject fund = existing(req);
		JsonArray all = new JsonArray();
		for (JsonObject row : history(fund, HISTORY_DAYS)) {
			all.add(row);
		}
		return Json.page(all, "yield", req.intParam("pageNo", 1), HISTORY_PAGE_SIZE);
	}

	/**
	 * fundId: redemRates (bean RedemRateInfo) and ruleInfo (bean FundAckRuleInfo): the days a
	 * purchase or redemption made today is confirmed, shows its profit and pays out.
	 */
	static JsonObject fundRate(Request req) throws ApiError {
		JsonObject fund = existing(req);
		String type = Json.str(fund, "fundTp");
		boolean money = "1".equals(type) || "8".equals(type);
		// days until the redeemed money arrives: money funds the next trading day, bonds 2, overseas 7, others 3
		int payDays = money ? 1 : "2".equals(type) ? 2 : "4".equals(type) ? 7 : 3;
		LocalDate today = LocalDate.now();
		JsonObject rule = new JsonObject();
		rule.addProperty("purchaseAckDate", tradingDay(today, 1).format(DAY));
		rule.addProperty("purchaseAckNextDate", tradingDay(today, 2).format(DAY));
		rule.addProperty("redeemAckDate", tradingDay(today, 1).format(DAY));
		rule.addProperty("redeemNextDate", tradingDay(today, payDays).format(DAY));
		JsonObject body = new JsonObject();
		body.add("redemRates", Json.arr(fund, "redeemRates").deepCopy());
		body.add("ruleInfo", rule);
		return body;
	}

	/** fundId: the fund's real-time estimate under "info" (bean FundEstimateInfo); empty when it has none. */
	static JsonObject estimation(Request req) throws ApiError {
		JsonObject fund = existing(req);
		JsonObject info = new JsonObject();
		Json.copyStrings(fund, info, "fundId", "estimateVal", "estimateNav", "estimateTime");
		JsonObject body = new JsonObject();
		body.add("info", info);
		return body;
	}

	/** fundId: the share texts under "fund" (bean FundShareInfo). */
	static JsonObject shareFund(Request req) throws ApiError {
		JsonObject fund = existing(req);
		String name = Json.str(fund, "fundNm") + "(" + Json.str(fund, "fundId") + ")";
		boolean money = "1".equals(Json.str(fund, "fundTp")) || "8".equals(Json.str(fund, "fundTp"));
		JsonObject share = new JsonObject();
		share.addProperty("title", name);
		share.addProperty("content", money
				? String.format("%s，七日年化收益率%.3f%%，来达丰基金看看吧。", name, Json.num(fund, "yield") * 100)
				: String.format("%s，近一年收益%.2f%%，来达丰基金看看吧。", name, Json.num(fund, "yearProfit")));
		share.addProperty("url", req.server().baseUrl() + "share/fund.html?fundId=" + Json.str(fund, "fundId"));
		share.addProperty("imgUrl", "");
		JsonObject body = new JsonObject();
		body.add("fund", share);
		return body;
	}

	// ---- for the other areas ----

	public static JsonObject fund(StubServer server, String fundId) {
		return Json.find(Json.arr(server.data("fund"), "funds"), "fundId", fundId);
	}

	/** The fund of the request's fundId, or 10002 when there is none. */
	public static JsonObject existing(Request req) throws ApiError {
		JsonObject fund = fund(req.server(), req.required("fundId"));
		if (fund == null) {
			throw new ApiError(10002, "基金不存在");
		}
		return fund;
	}

	/** A list row of the fund (bean FundBriefInfo's fields). */
	public static JsonObject brief(JsonObject fund) {
		JsonObject row = new JsonObject();
		for (String key : BRIEF_FIELDS) {
			if (fund.has(key)) {
				row.add(key, fund.get(key).deepCopy());
			}
		}
		return row;
	}

	/**
	 * The fund's NAV history (bean Income), latest first: one row a trading day from navDt back
	 * over the given days. Money and financial funds (fundTp 1, 8) give the 10,000-unit income
	 * (incomePay) and the 7-day yield (yield and changeIncomeUnit, as fractions); the others the NAV
	 * and its change on the day before in percent (yield).
	 */
	public static List<JsonObject> history(JsonObject fund, int days) {
		LocalDate navDt = LocalDate.parse(Json.str(fund, "navDt"), DAY);
		boolean money = "1".equals(Json.str(fund, "fundTp")) || "8".equals(Json.str(fund, "fundTp"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (int back = 0; back <= days; back++) {
			LocalDate day = navDt.minusDays(back);
			if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("changeDate", day.format(COMPACT_DAY));
			row.addProperty("changeDateFat", day.format(DAY));
			row.addProperty("income", 0);
			row.addProperty("incomeUnPay", 0);
			row.addProperty("memo", "");
			if (money) {
				// the 7-day yield moves a little around the latest one
				double yield = round(Json.num(fund, "yield") * (1 + 0.02 * Math.sin(back * 0.7)), 5);
				double unit = round(Json.num(fund, "incomeUnitA") * (1 + 0.02 * Math.sin(back * 0.9)), 4);
				row.addProperty("nav", 1);
				row.addProperty("yield", yield);
				row.addProperty("changeIncomeUnit", yield);
				row.addProperty("incomePay", String.format("%.4f", unit));
			} else {
				double nav = navAt(fund, back);
				int before = back + (day.getDayOfWeek() == DayOfWeek.MONDAY ? 3 : 1);
				row.addProperty("nav", round(nav, 4));
				row.addProperty("yield", round((nav / navAt(fund, before) - 1) * 100, 2));
				row.addProperty("changeIncomeUnit", 0);
				row.addProperty("incomePay", "");
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * The NAV the given days before navDt: straight between the values at 0, 30, 90 and 365 days
	 * back (from the month, three-month and year profits), with a small swing of five days that is
	 * nought on those days.
	 */
	static double navAt(JsonObject fund, int back) {
		double nav = Json.num(fund, "nav");
		int[] at = { 0, 30, 90, 365 };
		double[] value = { nav, nav / (1 + Json.num(fund, "monthProfit") / 100),
				nav / (1 + Json.num(fund, "thrMonthProfit") / 100), nav / (1 + Json.num(fund, "yearProfit") / 100) };
		int i = 1;
		while (i < at.length - 1 && back > at[i]) {
			i++;
		}
		double part = (double) (back - at[i - 1]) / (at[i] - at[i - 1]);
		double trend = value[i - 1] + (value[i] - value[i - 1]) * part;
		return trend * (1 + 0.006 * Math.sin(2 * Math.PI * back / 5));
	}

	/** The trading day (Monday to Friday) that is the given number of trading days after the day. */
	static LocalDate tradingDay(LocalDate from, int count) {
		LocalDate day = from;
		while (count > 0) {
			day = day.plusDays(1);
			if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
				count--;
			}
		}
		return day;
	}

	/** The ids of the funds the user follows (added to the state when the user has none yet). */
	static JsonArray collects(StubServer server, String custNo) {
		JsonObject collects = Json.obj(server.data("fund"), "collects");
		if (!collects.has(custNo)) {
			collects.add(custNo, new JsonArray());
		}
		return collects.getAsJsonArray(custNo);
	}

	static List<JsonObject> collected(StubServer server, String custNo) {
		List<JsonObject> funds = new ArrayList<JsonObject>();
		for (JsonElement id : collects(server, custNo)) {
			JsonObject item = fund(server, id.getAsString());
			if (item != null) {
				funds.add(item);
			}
		}
		return funds;
	}

	static boolean contains(JsonArray ids, String fundId) {
		for (JsonElement id : ids) {
			if (fundId.equals(id.getAsString())) {
				return true;
			}
		}
		return false;
	}

	/** A path under the base url; an empty one or a full address stays as it is. */
	static String url(StubServer server, String path) {
		return path.isEmpty() || path.contains("://") ? path : server.baseUrl() + path;
	}

	static double round(double value, int places) {
		double scale = Math.pow(10, places);
		return Math.round(value * scale) / scale;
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
