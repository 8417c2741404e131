// The back end's stand-in, fixed-term area (定期宝, DQB): the products, a product's details, buying one
// with the cash account's money (confirmed with the trade password through TradeConfirm), and each
// user's holdings: the current ones and the history.
// Data: fixedterm.json - "products" (rate: the expected annual yield in percent, days: the term,
// carryInDays: the value date counted from today, transferDays: the days from the due date until the
// money is back in XJB, the amount rules minBuyAmt, maxBuyAmt, rangeAmt, remainAmt, buyers, the sale
// status and the customer type it is sold to) and "holdings" by custNo; the trade records (financialTrade,
// with the product's ftfSerialId) are kept with every area's by QueryApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class FixedTermApi {

	static final int PAGE_SIZE = 10;

	/** saleStatus: 1 coming, 2 on sale, 3 sold out (bean DQBProductInfo). */
	static final String ON_SALE = "2";
	static final String SOLD_OUT = "3";

	/** saleCustType: 0 every customer, 1 new customers (no fixed-term trade yet). */
	static final String ALL_CUSTOMERS = "0";

	private FixedTermApi() {
	}

	static void register(final StubServer server) {
		server.seed("fixedterm");
		server.handle("services/fixed_term/query_fixed_term_infos", FixedTermApi::homeProducts);
		server.handle("services/fixed_term/query_all_fixed_term_infos", FixedTermApi::allProducts);
		server.handle("services/fixed_term/query_fixed_term_detail", FixedTermApi::detail);
		server.handle("services/fixed_term/fixed_term_purchase", FixedTermApi::purchase);
		server.handle("services/fixed_term/query_assets", FixedTermApi::assets);
		server.handle("services/fixed_term/query_history_assets", FixedTermApi::historyAssets);
		TradeConfirm.action("fixed_term_purchase", FixedTermApi::confirmPurchase);
		server.addAccountPart((user, summary) -> fillSummary(server, user, summary));
	}

	// ---- paths ----

	/** The products of the DQB home screen under "fixedTerms" (bean DQBProductInfo), all on one page. */
	static JsonObject homeProducts(Request req) {
		JsonArray list = new JsonArray();
		for (JsonElement item : Json.arr(req.server().data("fixedterm"), "products")) {
			if (item.getAsJsonObject().get("home").getAsBoolean()) {
				list.add(productInfo(item.getAsJsonObject()));
			}
		}
		return Json.page(list, "fixedTerms", 1, Math.max(list.size(), 1));
	}

	/** Every product, a page (pageNo) at a time. */
	static JsonObject allProducts(Request req) throws ApiError {
		JsonArray list = new JsonArray();
		for (JsonElement item : Json.arr(req.server().data("fixedterm"), "products")) {
			list.add(productInfo(item.getAsJsonObject()));
		}
		return Json.page(list, "fixedTerms", req.intParam("pageNo", 1), PAGE_SIZE);
	}

	/** ftfSerialId: the product's details under "fixedTerms" (bean DQBProductDetailInfo). */
	static JsonObject detail(Request req) throws ApiError {
		JsonObject product = product(req.server(), req.required("ftfSerialId"));
		JsonObject info = productInfo(product);
		JsonObject user = req.optUser();
		info.addProperty("custType", user == null ? "" : custType(req.server(), user, product));
		info.addProperty("maxBuyAmt", maxBuyAmt(product));
		Date carry = addDays(today(), (int) Json.num(product, "carryInDays"));
		Date due = addDays(carry, (int) Json.num(product, "days"));
		info.addProperty("sdCarryDate", format(carry));
		info.addProperty("sdNextCarryDate", format(due));
		info.addProperty("transferDate", format(addDays(due, (int) Json.num(product, "transferDays"))));
		info.addProperty("expectYieldRat", periodYield(product).doubleValue());
		Json.copyStrings(product, info, "detailContents", "incomeRule", "transferRule");
		info.addProperty("rangeAmt", (int) Json.num(product, "rangeAmt"));
		info.addProperty("remainAmt", Json.money(product, "remainAmt"));
		JsonObject body = new JsonObject();
		body.add("fixedTerms", info);
		return body;
	}

	/**
	 * subAmt and ftfSerialId: checks the sale, the customer type and the amount rules and leaves the
	 * order for the trade password (services/confirm); answers serialNo and info.
	 */
	static JsonObject purchase(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject product = product(req.server(), req.required("ftfSerialId"));
		BigDecimal amount = amount(req.required("subAmt"));
		check(req.server(), user, product, amount);
		JsonObject order = new JsonObject();
		order.addProperty("ftfSerialId", Json.str(product, "ftfSerialId"));
		order.addProperty("subAmt", amount);
		String info = "您将使用现金宝购买<font color='#FF6633'>" + Json.str(product, "fundPerName") + "</font>，金额<font color='#FF6633'>"
				+ Json.round(amount).toPlainString() + "</font>元";
		return TradeConfirm.pending(req, "fixed_term_purchase", order, info);
	}

	/** The user's current holdings (bought, holding, due with the money on its way), with totalIncome and totalValue. */
	static JsonObject assets(Request req) throws ApiError {
		JsonArray current = new JsonArray();
		BigDecimal income = BigDecimal.ZERO;
		BigDecimal value = BigDecimal.ZERO;
		for (JsonObject holding : holdings(req.server(), req.custNo())) {
			if (!"4".equals(Json.str(holding, "holdStatus"))) {
				current.add(holding);
				income = income.add(Json.money(holding, "currentIncome"));
				value = value.add(Json.money(holding, "mount")).add(Json.money(holding, "currentIncome"));
			}
		}
		JsonObject body = Json.page(current, "fixedTerms", req.intParam("pageNo", 1), PAGE_SIZE);
		body.addProperty("totalIncome", Json.round(income));
		body.addProperty("totalValue", Json.round(value));
		return body;
	}

	/** The user's holdings that came due and were paid back, with totalIncome. */
	static JsonObject historyAssets(Request req) throws ApiError {
		JsonArray past = new JsonArray();
		BigDecimal income = BigDecimal.ZERO;
		for (JsonObject holding : holdings(req.server(), req.custNo())) {
			if ("4".equals(Json.str(holding, "holdStatus"))) {
				past.add(holding);
				income = income.add(Json.money(holding, "totalIncome"));
			}
		}
		JsonObject body = Json.page(past, "fixedTerms", req.intParam("pageNo", 1), PAGE_SIZE);
		body.addProperty("totalIncome", Json.round(income));
		return body;
	}

	// ---- the trade ----

	/** After the trade password: the money leaves the XJB balance; a holding and a trade record are written. */
	static JsonObject confirmPurchase(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		String custNo = Json.str(user, "custNo");
		JsonObject product = product(server, Json.str(order, "ftfSerialId"));
		BigDecimal amount = Json.money(order, "subAmt");
		check(server, user, product, amount);
		XjbApi.trade(server, custNo, "购买：" + Json.str(product, "fundPerName"), amount.negate());
		BigDecimal remain = Json.money(product, "remainAmt").subtract(amount);
		product.addProperty("remainAmt", remain);
		product.addProperty("buyers", (int) Json.num(product, "buyers") + 1);
		if (remain.signum() == 0) {
			product.addProperty("saleStatus", SOLD_OUT);
		}

		Date carry = addDays(today(), (int) Json.num(product, "carryInDays"));
		Date due = addDays(carry, (int) Json.num(product, "days"));
		JsonObject holding = new JsonObject();
		holding.addProperty("serialNo", serialNo);
		Json.copyStrings(product, holding, "ftfSerialId", "fundId", "periods", "fundPerName");
		holding.add("rate", product.get("rate"));
		holding.add("days", product.get("days"));
		holding.add("transferDays", product.get("transferDays"));
		holding.addProperty("mount", amount);
		holding.addProperty("transDate", format(today()));
		holding.addProperty("sdCarryDate", format(carry));
		holding.addProperty("sdNextCarryDate", format(due));
		holding.addProperty("transferDate", format(addDays(due, (int) Json.num(product, "transferDays"))));
		Json.arr(Json.obj(server.data("fixedterm"), "holdings"), custNo).add(holding);

		JsonObject trade = QueryApi.record(server, custNo, serialNo, QueryApi.FINANCIAL, "financialTrade", "022",
				Json.str(product, "fundPerName"), "S", false);
		Json.copyStrings(product, trade, "ftfSerialId");
		JsonObject detail = QueryApi.detail(trade);
		Json.copyStrings(product, detail, "fundId");
		detail.addProperty("fundNm", Json.str(product, "fundPerName"));
		detail.addProperty("cashFrm", "E");
		detail.addProperty("subAmt", amount);

		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功购买" + Json.str(product, "fundPerName") + "，金额" + Json.round(amount).toPlainString()
				+ "元，" + format(carry) + "起息，" + format(due) + "到期");
		return body;
	}

	/** The rules of a purchase, in the order the app checks them, then the sale and the balance. */
	private static void check(StubServer server, JsonObject user, JsonObject product, BigDecimal amount) throws ApiError {
		if (AccountApi.cards(user).size() == 0) {
			throw new ApiError(55555, "您还未绑卡，请先去绑卡");
		}
		if (!ON_SALE.equals(Json.str(product, "saleStatus"))) {
			throw new ApiError(10002, SOLD_OUT.equals(Json.str(product, "saleStatus")) ? "该产品已售罄" : "该产品尚未开售");
		}
		if (!Json.str(product, "saleCustType").equals(custType(server, user, product))) {
			throw new ApiError(10002, "该产品仅限" + Json.str(product, "saleCustDesc") + "购买");
		}
		if (amount.compareTo(BigDecimal.valueOf(maxBuyAmt(product))) > 0) {
			throw new ApiError(10002, "购买金额不能高于" + Json.round(BigDecimal.valueOf(maxBuyAmt(product))).toPlainString() + "元");
		}
		if (amount.compareTo(Json.money(product, "minBuyAmt")) < 0) {
			throw new ApiError(10002, "购买金额不能低于" + Json.round(Json.money(product, "minBuyAmt")).toPlainString() + "元");
		}
		if (amount.remainder(Json.money(product, "rangeAmt")).signum() != 0) {
			throw new ApiError(10002, "购买金额须为" + (int) Json.num(product, "rangeAmt") + "元的整数倍");
		}
		if (amount.compareTo(Json.money(XjbApi.account(server, Json.str(user, "custNo")), "balance")) > 0) {
			throw new ApiError(10002, "现金宝可用余额不足");
		}
	}

	private static BigDecimal amount(String text) throws ApiError {
		try {
			BigDecimal amount = new BigDecimal(text);
			if (amount.signum() <= 0) {
				throw new ApiError(10002, "请输入正确的金额");
			}
			return amount;
		} catch (NumberFormatException e) {
			throw new ApiError(10002, "请输入正确的金额");
		}
	}

	// ---- state ----

	/** The user's fixed-term trade records (kept with every area's by QueryApi), oldest first. */
	public static JsonArray trades(StubServer server, String custNo) {
		return QueryApi.trades(server, custNo, QueryApi.FINANCIAL, "ftfSerialId");
	}

	static JsonObject product(StubServer server, String ftfSerialId) throws ApiError {
		JsonObject product = Json.find(Json.arr(server.data("fixedterm"), "products"), "ftfSerialId", ftfSerialId);
		if (product == null) {
			throw new ApiError(10002, "产品不存在");
		}
		return product;
	}

	/** The fields of a list row (bean DQBProductInfo). */
	private static JsonObject productInfo(JsonObject product) {
		JsonObject info = new JsonObject();
		Json.copyStrings(product, info, "ftfSerialId", "fundId", "periods", "fundPerName", "saleStatus", "saleDesc",
				"saleCustType", "saleCustDesc");
		info.addProperty("minBuyAmt", Json.money(product, "minBuyAmt"));
		info.addProperty("expectYield", yieldText(product));
		info.addProperty("investPeriod", (int) Json.num(product, "days") + "天");
		info.addProperty("buyerNum", "已有" + (int) Json.num(product, "buyers") + "人购买");
		return info;
	}

	/** The most one purchase may take: the product's limit, or what is left of it. */
	private static double maxBuyAmt(JsonObject product) {
		return Math.min(Json.num(product, "maxBuyAmt"), Json.num(product, "remainAmt"));
	}

	/**
	 * The user's type as the product's sale sees it: "0" for a product sold to everyone, else "1" for a
	 * customer with no fixed-term trade yet and "2" for the others.
	 */
	private static String custType(StubServer server, JsonObject user, JsonObject product) {
		if (ALL_CUSTOMERS.equals(Json.str(product, "saleCustType"))) {
			return ALL_CUSTOMERS;
		}
		return trades(server, Json.str(user, "custNo")).size() == 0 ? "1" : "2";
	}

	/**
	 * The user's holdings, newest first (bean DQBAssetsInfo): dates from carriedDaysAgo, the status
	 * from today's date, the incomes; a holding past its transfer date is paid back into XJB once.
	 */
	private static List<JsonObject> holdings(StubServer server, String custNo) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		Date today = today();
		for (JsonElement item : Json.arr(Json.obj(server.data("fixedterm"), "holdings"), custNo)) {
			JsonObject holding = item.getAsJsonObject();
			int days = (int) Json.num(holding, "days");
			if (holding.has("carriedDaysAgo")) {
				Date carry = addDays(today, -(int) Json.num(holding, "carriedDaysAgo"));
				holding.remove("carriedDaysAgo");
				holding.addProperty("transDate", format(addDays(carry, -1)));
				holding.addProperty("sdCarryDate", format(carry));
				holding.addProperty("sdNextCarryDate", format(addDays(carry, days)));
				holding.addProperty("transferDate", format(addDays(carry, days + (int) Json.num(holding, "transferDays"))));
			}
			Date carry = parse(Json.str(holding, "sdCarryDate"));
			BigDecimal mount = Json.money(holding, "mount");
			BigDecimal total = income(mount, holding, days);
			String status;
			if (holding.has("settled") || !today.before(parse(Json.str(holding, "transferDate")))) {
				status = "4";
				if (!holding.has("settled")) {
					XjbApi.trade(server, custNo, "到期转入：" + Json.str(holding, "fundPerName"), mount.add(total));
					holding.addProperty("settled", true);
				}
			} else if (today.before(carry)) {
				status = "2";
			} else if (!today.after(parse(Json.str(holding, "sdNextCarryDate")))) {
				status = "1";
			} else {
				status = "3";
			}
			int held = status.equals("2") ? 0 : (int) Math.min(days, Math.round((today.getTime() - carry.getTime()) / 86400000.0));
			JsonObject info = new JsonObject();
			Json.copyStrings(holding, info, "serialNo", "ftfSerialId", "fundId", "periods", "fundPerName", "transDate",
					"sdCarryDate", "sdNextCarryDate");
			info.addProperty("holdStatus", status);
			info.addProperty("mount", mount);
			info.addProperty("totalIncome", total);
			info.addProperty("currentIncome", income(mount, holding, held));
			info.addProperty("dueTotalAmt", mount.add(total));
			info.addProperty("expectYield", yieldText(holding));
			info.addProperty("investPeriod", days + "天");
			out.add(0, info);
		}
		return out;
	}

	/** Fixed-term holdings count among the financial assets (lcassets) of the account summary. */
	static void fillSummary(StubServer server, JsonObject user, JsonObject summary) {
		BigDecimal value = BigDecimal.ZERO;
		for (JsonObject holding : holdings(server, Json.str(user, "custNo"))) {
			if (!"4".equals(Json.str(holding, "holdStatus"))) {
				value = value.add(Json.money(holding, "mount")).add(Json.money(holding, "currentIncome"));
			}
		}
		summary.addProperty("lcassets", Json.round(Json.money(summary, "lcassets").add(value)));
	}

	// ---- figures and dates ----

	/** The expected yield over the term as a part of the amount (rate% × days / 365). */
	private static BigDecimal periodYield(JsonObject product) {
		return Json.money(product, "rate").multiply(BigDecimal.valueOf(Json.num(product, "days")))
				.divide(BigDecimal.valueOf(36500), 10, RoundingMode.DOWN);
	}

	/** The income of the amount over so many days, cut to the fen. */
	private static BigDecimal income(BigDecimal mount, JsonObject product, int days) {
		return mount.multiply(Json.money(product, "rate")).multiply(BigDecimal.valueOf(days))
				.divide(BigDecimal.valueOf(36500), 2, RoundingMode.DOWN);
	}

	private static String yieldText(JsonObject product) {
		return Json.money(product, "rate").setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
	}

	private static Date today() {
		return parse(Json.today());
	}

	private static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	private static Date parse(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (ParseException e) {
			throw new IllegalStateException("bad date " + date, e);
		}
	}
}
