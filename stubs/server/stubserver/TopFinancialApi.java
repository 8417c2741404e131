// The back end's stand-in, top financial area (尊享理财): banners, zones and brands, the product list
// and details, reserve codes, purchase (from the cash account), holdings, transfer (redeem), renewal
// and the cancel of a purchase; the trades are confirmed with the trade password (TradeConfirm).
// Data: topfinancial.json - "products" (bean TopFinancialInfo fields, with zoneId and brandId),
// "zones", "brands", "banners" (imageUrl, fundId), "reserveCodes" (reserveNo, custNo - empty while
// nobody took it -, fundId, reserveAmt, dates, status 0 unused / 1 used) and "holdings" by custNo; the
// trade records (bean ECTradeInfo, fundTrade with isTop "1") are kept with every area's by QueryApi.
// The holdings' market value is the account summary's lcassets.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Random;

public final class TopFinancialApi {

	static final int PAGE_SIZE = 10;

	/** The fields of bean TopFinancialBriefInfo (with its dynamic part, TFProductInfoDynamic). */
	private static final String[] BRIEF_FIELDS = { "fundId", "tradeStatus", "imgUrl", "remainAmt", "fundNm",
			"countDown", "detailsUrl", "gradTime", "minBidAmt", "periodNum", "productCycle", "profitMode", "yieldRate",
			"expectYield", "riskLvlNum", "isNew", "remainAmtTag" };

	private static final String[] ZONE_FIELDS = { "zoneId", "title", "imgUrl", "productCycle", "yieldRate",
			"riskRemark", "zoneRemark" };

	private static final String KIND_PURCHASE = "tf_purchase";
	private static final String KIND_REDEEM = "tf_redeem";
	private static final String KIND_RENEW = "tf_renew";
	private static final String KIND_CANCEL = "tf_cancel";

	private static final Random RANDOM = new Random();

	private TopFinancialApi() {
	}

	static void register(final StubServer server) {
		server.seed("topfinancial");
		server.handle("services/top_financial/find_banner_info", TopFinancialApi::banners);
		server.handle("services/top_financial/query_zone_financial_infos", TopFinancialApi::zones);
		server.handle("services/top_financial/refresh_quota_status", TopFinancialApi::quotaStatus);
		server.handle("services/top_financial/query_brand_zone_info", TopFinancialApi::brands);
		server.handle("services/top_financial/query_top_financial_infos", TopFinancialApi::products);
		server.handle("services/top_financial/find_top_detail_info", TopFinancialApi::detail);
		server.handle("services/top_financial/query_reserve_nos", TopFinancialApi::reserveNos);
		server.handle("services/top_financial/apply_reserve_no", TopFinancialApi::applyReserveNo);
		server.handle("services/top_financial/reserve_info", TopFinancialApi::reserveInfo);
		server.handle("services/top_financial/top_financial_purchase", TopFinancialApi::purchase);
		server.handle("services/top_financial/holding_top_financial_aessets", TopFinancialApi::holdingList);
		server.handle("services/top_financial/holding_top_financial_aesset_detail", TopFinancialApi::holdingDetail);
		server.handle("services/top_financial/top_financial_redeem", TopFinancialApi::redeem);
		server.handle("services/top_financial/renew", TopFinancialApi::renew);
		server.handle("services/top_financial/cancel", TopFinancialApi::cancel);
		TradeConfirm.action(KIND_PURCHASE, TopFinancialApi::confirmPurchase);
		TradeConfirm.action(KIND_REDEEM, TopFinancialApi::confirmRedeem);
		TradeConfirm.action(KIND_RENEW, TopFinancialApi::confirmRenew);
		TradeConfirm.action(KIND_CANCEL, TopFinancialApi::confirmCancel);
		server.addAccountPart((user, summary) -> {
			BigDecimal total = Json.money(summary, "lcassets");
			for (JsonElement item : holdings(server, Json.str(user, "custNo"))) {
				total = total.add(Json.money(item.getAsJsonObject(), "marketValue"));
			}
			summary.addProperty("lcassets", Json.round(total));
		});
	}

	// ---- products ----

	/** banners: imageUrl and topBriefInfo (the product it opens). */
	static JsonObject banners(Request req) {
		StubServer server = req.server();
		JsonArray banners = new JsonArray();
		for (JsonElement item : Json.arr(data(server), "banners")) {
			JsonObject product = product(server, Json.str(item.getAsJsonObject(), "fundId"));
			if (product != null) {
				JsonObject banner = new JsonObject();
				banner.addProperty("imageUrl", url(server, Json.str(item.getAsJsonObject(), "imageUrl")));
				banner.add("topBriefInfo", brief(server, product));
				banners.add(banner);
			}
		}
		JsonObject body = new JsonObject();
		body.add("banners", banners);
		return body;
	}

	/** financial: the zones, each with its products (financialInfos) and their count. */
	static JsonObject zones(Request req) {
		JsonObject body = new JsonObject();
		body.add("financial", zoneInfos(req.server(), "zones", "zoneId"));
		return body;
	}

	/** brands: the brand zones, each with its products. */
	static JsonObject brands(Request req) {
		JsonObject body = new JsonObject();
		body.add("brands", zoneInfos(req.server(), "brands", "brandId"));
		body.addProperty("isEnd", "1");
		return body;
	}

	/** fundIds "A,B": topStatusInfos - the trade status, image and remaining quota of each. */
	static JsonObject quotaStatus(Request req) {
		JsonArray infos = new JsonArray();
		for (String id : req.param("fundIds", "").split(",")) {
			JsonObject product = product(req.server(), id.trim());
			if (product != null) {
				JsonObject info = new JsonObject();
				copy(product, info, "fundId", "tradeStatus", "imgUrl", "remainAmt");
				infos.add(info);
			}
		}
		JsonObject body = new JsonObject();
		body.add("topStatusInfos", infos);
		return body;
	}

	/**
	 * id (optional: a zone's or a brand's id) and pageNo (optional; without it every product):
	 * financials, the products' brief infos, and isEnd.
	 */
	static JsonObject products(Request req) throws ApiError {
		StubServer server = req.server();
		String id = req.param("id", "").trim();
		JsonArray all = new JsonArray();
		for (JsonElement item : Json.arr(data(server), "products")) {
			JsonObject product = item.getAsJsonObject();
			if (id.isEmpty() || id.equals(Json.str(product, "zoneId")) || id.equals(Json.str(product, "brandId"))) {
				all.add(brief(server, product));
			}
		}
		if (req.param("pageNo") == null) {
			return Json.page(all, "financials", 1, Math.max(all.size(), 1));
		}
		return Json.page(all, "financials", req.intParam("pageNo", 1), PAGE_SIZE);
	}

	/** fundId: the product's details (bean TopFinancialInfo). */
	static JsonObject detail(Request req) throws ApiError {
		return detail(req.server(), existingProduct(req.server(), req.required("fundId")));
	}

	// ---- reserve codes ----

	/** reserveNos: the user's unused reserve codes, each with its product (topFinancialInfo). */
	static JsonObject reserveNos(Request req) throws ApiError {
		StubServer server = req.server();
		String custNo = req.custNo();
		JsonArray codes = new JsonArray();
		for (JsonElement item : Json.arr(data(server), "reserveCodes")) {
			JsonObject code = item.getAsJsonObject();
			if (custNo.equals(Json.str(code, "custNo")) && "0".equals(Json.str(code, "status"))) {
				codes.add(reserveCode(server, code));
			}
		}
		JsonObject body = new JsonObject();
		body.add("reserveNos", codes);
		return body;
	}

	/**
	 * fundId and reserveamt: a new reserve code for the user, for a product open to reservation
	 * (trade status 4), of at least the minimum amount and at most the remaining quota.
	 */
	static JsonObject applyReserveNo(Request req) throws ApiError {
		StubServer server = req.server();
		String custNo = req.custNo();
		JsonObject product = existingProduct(server, req.required("fundId"));
		BigDecimal amount = amount(req, "reserveamt");
		if (Json.num(product, "tradeStatus") != 4) {
			throw new ApiError(10002, "该产品当前不可预约");
		}
		checkAmount(product, amount);
		JsonArray codes = Json.arr(data(server), "reserveCodes");
		String reserveNo;
		do {
			reserveNo = "YY" + String.format("%06d", RANDOM.nextInt(1000000));
		} while (Json.find(codes, "reserveNo", reserveNo) != null);
		LocalDate today = LocalDate.now();
		JsonObject code = new JsonObject();
		code.addProperty("reserveNo", reserveNo);
		code.addProperty("custNo", custNo);
		code.addProperty("fundId", Json.str(product, "fundId"));
		code.addProperty("reserveAmt", amount);
		code.addProperty("reserveDate", today.toString());
		code.addProperty("deadLineDate", today.plusDays(14).toString());
		code.addProperty("nextOpenDate", today.plusDays(Integer.parseInt(Json.str(product, "periodNum"))).toString());
		code.addProperty("status", "0");
		codes.add(code);
		JsonObject body = new JsonObject();
		body.addProperty("reserveNo", reserveNo);
		body.addProperty("reserveAmt", amount);
		return body;
	}

	/**
	 * reserveNo: an unused code of the user's, or one nobody has taken yet (it becomes the user's):
	 * reserveNo, reserveAmt and the product (topFinancialInfo).
	 */
	static JsonObject reserveInfo(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject code = usableCode(server, req.custNo(), req.required("reserveNo"));
		code.addProperty("custNo", req.custNo());
		JsonObject body = reserveCode(server, code);
		return body;
	}

	// ---- purchase ----

	/**
	 * reserveNo (empty: none), fundId and subAmt: checks the purchase and leaves it to be confirmed
	 * with the trade password (serialNo and info).
	 */
	static JsonObject purchase(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject order = new JsonObject();
		order.addProperty("fundId", req.required("fundId"));
		order.addProperty("reserveNo", req.param("reserveNo", "").trim());
		order.addProperty("subAmt", amount(req, "subAmt"));
		JsonObject product = checkPurchase(server, req.user(), order);
		String info = "购买" + highlight(Json.str(product, "fundNm")) + "，金额" + highlight(money(order, "subAmt"))
				+ "元，从现金宝扣款";
		return TradeConfirm.pending(req, KIND_PURCHASE, order, info);
	}

	/** Moves the amount from the cash account into a new holding and writes the trade record. */
	static JsonObject confirmPurchase(Request req, JsonObject user, String serialNo, JsonObject order)
			throws ApiError {
		StubServer server = req.server();
		JsonObject product = checkPurchase(server, user, order);
		String custNo = Json.str(user, "custNo");
		BigDecimal amount = Json.money(order, "subAmt");
		XjbApi.trade(server, custNo, "购买：" + Json.str(product, "fundNm"), amount.negate());
		product.addProperty("remainAmt", Json.money(product, "remainAmt").subtract(amount));
		String reserveNo = Json.str(order, "reserveNo");
		if (!reserveNo.isEmpty()) {
			Json.find(Json.arr(data(server), "reserveCodes"), "reserveNo", reserveNo).addProperty("status", "1");
		}

		LocalDate today = LocalDate.now();
		LocalDate interestDate = today.plusDays(1);
		LocalDate expireDate = interestDate.plusDays(Integer.parseInt(Json.str(product, "periodNum")));
		JsonObject holding = new JsonObject();
		holding.addProperty("assetId", "A" + serialNo);
		holding.addProperty("fundId", Json.str(product, "fundId"));
		holding.addProperty("balance", amount);
		holding.addProperty("available", amount);
		holding.addProperty("marketValue", amount);
		holding.addProperty("appDate", today.toString());
		holding.addProperty("interestDate", interestDate.toString());
		holding.addProperty("expireDate", expireDate.toString());
		holding.addProperty("nextOpenDate", expireDate.toString());
		holding.addProperty("canRedeem", "1");
		holding.addProperty("canRenew", "1");
		holding.addProperty("pledgeStatus", "0");
		holding.addProperty("profit", 0);
		holding.addProperty("totalProfit", 0);
		holding.addProperty("reserveNo", reserveNo);
		holdings(server, custNo).add(holding);

		JsonObject trade = trade(serialNo, reserveNo.isEmpty() ? "022" : "021", product, amount, BigDecimal.ZERO, true);
		Json.obj(trade, "fundTrade").addProperty("assetId", "A" + serialNo);
		QueryApi.add(server, custNo, trade);
		return info("购买申请已受理，" + money(order, "subAmt") + "元已从现金宝扣款，" + interestDate + "起计算收益");
	}

	// ---- holdings ----

	/** financials: the user's holdings (bean TopFinancialOwnInfoBase) and isEnd. */
	static JsonObject holdingList(Request req) throws ApiError {
		StubServer server = req.server();
		JsonArray all = new JsonArray();
		for (JsonElement item : holdings(server, req.custNo())) {
			JsonObject holding = item.getAsJsonObject();
			JsonObject product = product(server, Json.str(holding, "fundId"));
			JsonObject base = new JsonObject();
			copy(holding, base, "assetId", "fundId", "marketValue", "interestDate", "expireDate", "pledgeStatus");
			copy(product, base, "fundNm", "profitMode", "yieldRate");
			all.add(base);
		}
		if (req.param("pageNo") == null) {
			return Json.page(all, "financials", 1, Math.max(all.size(), 1));
		}
		return Json.page(all, "financials", req.intParam("pageNo", 1), PAGE_SIZE);
	}

	/** id (the assetId): dataInfo and viewInfo of bean TopFinancialOwnInfo. */
	static JsonObject holdingDetail(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject holding = Json.find(holdings(server, req.custNo()), "assetId", req.required("id"));
		if (holding == null) {
			throw new ApiError(10002, "持仓不存在");
		}
		JsonObject product = product(server, Json.str(holding, "fundId"));
		JsonObject dataInfo = new JsonObject();
		copy(holding, dataInfo, "assetId", "fundId", "nextOpenDate", "expireDate", "appDate", "interestDate",
				"canRedeem", "canRenew", "pledgeStatus");
		for (String key : new String[] { "balance", "available", "marketValue", "profit", "totalProfit" }) {
			dataInfo.addProperty(key, money(holding, key).replace(",", ""));
		}
		dataInfo.addProperty("fundNm", Json.str(product, "fundNm"));
		dataInfo.add("topFinancialInfo", detail(server, product));
		dataInfo.add("nav", product.get("nav"));
		dataInfo.addProperty("navDt", Json.str(product, "navDt"));
		dataInfo.addProperty("refyield", Json.str(product, "yieldRate"));

		JsonArray views = new JsonArray();
		views.add(view("持有金额", money(holding, "marketValue") + "元", "#FF6633"));
		views.add(view("可转让金额", money(holding, "available") + "元", ""));
		views.add(view("累计收益", money(holding, "totalProfit") + "元", ""));
		views.add(view("申购日", Json.str(holding, "appDate"), ""));
		views.add(view("起息日", Json.str(holding, "interestDate"), ""));
		views.add(view("到期日", Json.str(holding, "expireDate"), ""));
		views.add(view("备注", "", ""));
		JsonObject body = new JsonObject();
		body.add("dataInfo", dataInfo);
		body.add("viewInfo", views);
		return body;
	}

	/**
	 * fundId, appDate, appEndDate (the holding) and subQuty: what is left must be nothing or at
	 * least the product's minimum; leaves the transfer to be confirmed.
	 */
	static JsonObject redeem(Request req) throws ApiError {
		JsonObject order = new JsonObject();
		order.addProperty("fundId", req.required("fundId"));
		order.addProperty("appDate", req.param("appDate", ""));
		order.addProperty("appEndDate", req.param("appEndDate", ""));
		order.addProperty("subQuty", amount(req, "subQuty"));
		JsonObject holding = checkRedeem(req.server(), req.user(), order);
		String info = "转让" + highlight(Json.str(product(req.server(), Json.str(holding, "fundId")), "fundNm"))
				+ "，金额" + highlight(money(order, "subQuty")) + "元，转让款将转入现金宝";
		return TradeConfirm.pending(req, KIND_REDEEM, order, info);
	}

	static JsonObject confirmRedeem(Request req, JsonObject user, String serialNo, JsonObject order)
			throws ApiError {
		StubServer server = req.server();
		JsonObject holding = checkRedeem(server, user, order);
		String custNo = Json.str(user, "custNo");
		BigDecimal amount = Json.money(order, "subQuty");
		for (String key : new String[] { "balance", "available", "marketValue" }) {
			holding.addProperty(key, Json.money(holding, key).subtract(amount));
		}
		if (Json.money(holding, "balance").signum() == 0) {
			holdings(server, custNo).remove(holding);
		}
		JsonObject product = product(server, Json.str(holding, "fundId"));
		XjbApi.trade(server, custNo, "转让：" + Json.str(product, "fundNm"), amount);
		QueryApi.add(server, custNo, trade(serialNo, "024", product, BigDecimal.ZERO, amount, false));
		return info("转让申请已受理，" + money(order, "subQuty") + "元已转入现金宝");
	}

	/** fundId, dAppDate and dAppEndDate (the holding): leaves the renewal to be confirmed. */
	static JsonObject renew(Request req) throws ApiError {
		JsonObject order = new JsonObject();
		order.addProperty("fundId", req.required("fundId"));
		order.addProperty("appDate", req.param("dAppDate", ""));
		order.addProperty("appEndDate", req.param("dAppEndDate", ""));
		JsonObject holding = checkRenew(req.server(), req.user(), order);
		JsonObject product = product(req.server(), Json.str(holding, "fundId"));
		String info = "续约" + highlight(Json.str(product, "fundNm")) + "，金额" + highlight(money(holding, "marketValue"))
				+ "元，到期后自动进入下一期（" + Json.str(product, "productCycle") + "）";
		return TradeConfirm.pending(req, KIND_RENEW, order, info);
	}

	/** The holding runs on for one more period of its product. */
	static JsonObject confirmRenew(Request req, JsonObject user, String serialNo, JsonObject order)
			throws ApiError {
		StubServer server = req.server();
		JsonObject holding = checkRenew(server, user, order);
		JsonObject product = product(server, Json.str(holding, "fundId"));
		LocalDate expireDate = LocalDate.parse(Json.str(holding, "expireDate"))
				.plusDays(Integer.parseInt(Json.str(product, "periodNum")));
		holding.addProperty("expireDate", expireDate.toString());
		holding.addProperty("nextOpenDate", expireDate.toString());
		holding.addProperty("canRenew", "0");
		QueryApi.add(server, Json.str(user, "custNo"),
				trade(serialNo, "023", product, Json.money(holding, "marketValue"), BigDecimal.ZERO, false));
		return info("续约申请已受理，新的到期日为" + expireDate);
	}

	// ---- cancel (trade query) ----

	/** serialNo (of a purchase still being processed), fundId, apKind: leaves the cancel to be confirmed. */
	static JsonObject cancel(Request req) throws ApiError {
		JsonObject order = new JsonObject();
		order.addProperty("tradeNo", req.required("serialNo"));
		JsonObject trade = checkCancel(req.server(), req.user(), order);
		JsonObject fundTrade = Json.obj(trade, "fundTrade");
		String info = "撤销" + highlight(Json.str(fundTrade, "fundNm")) + "的购买申请，" + highlight(money(fundTrade, "subAmt"))
				+ "元将退回现金宝";
		return TradeConfirm.pending(req, KIND_CANCEL, order, info);
	}

	/** Takes the holding back, returns the money to the cash account and the quota to the product. */
	static JsonObject confirmCancel(Request req, JsonObject user, String serialNo, JsonObject order)
			throws ApiError {
		StubServer server = req.server();
		String custNo = Json.str(user, "custNo");
		JsonObject trade = checkCancel(server, user, order);
		JsonObject fundTrade = Json.obj(trade, "fundTrade");
		JsonObject holding = Json.find(holdings(server, custNo), "assetId", Json.str(fundTrade, "assetId"));
		BigDecimal amount = Json.money(fundTrade, "subAmt");
		holdings(server, custNo).remove(holding);
		JsonObject product = product(server, Json.str(fundTrade, "fundId"));
		XjbApi.trade(server, custNo, "撤单：" + Json.str(product, "fundNm"), amount);
		product.addProperty("remainAmt", Json.money(product, "remainAmt").add(amount));
		String reserveNo = Json.str(holding, "reserveNo");
		if (!reserveNo.isEmpty()) {
			Json.find(Json.arr(data(server), "reserveCodes"), "reserveNo", reserveNo).addProperty("status", "0");
		}
		trade.addProperty("tradeSt", "已撤单");
		trade.addProperty("cancelFlag", false);
		fundTrade.addProperty("tradeSt", "C");
		return info("撤单成功，" + money(fundTrade, "subAmt") + "元已退回现金宝");
	}

	// ---- for the other areas ----

	public static JsonObject product(StubServer server, String fundId) {
		return Json.find(Json.arr(data(server), "products"), "fundId", fundId);
	}

	/** The user's holdings (assetId, fundId, balance, available, marketValue, dates, flags). */
	public static JsonArray holdings(StubServer server, String custNo) {
		return Json.arr(Json.obj(data(server), "holdings"), custNo);
	}

	/** The user's top financial trade records (bean ECTradeInfo, kept with every area's by QueryApi), oldest first. */
	public static JsonArray trades(StubServer server, String custNo) {
		return QueryApi.trades(server, custNo, QueryApi.FINANCIAL, "fundTrade");
	}

	// ---- rules ----

	private static JsonObject checkPurchase(StubServer server, JsonObject user, JsonObject order) throws ApiError {
		JsonObject product = existingProduct(server, Json.str(order, "fundId"));
		BigDecimal amount = Json.money(order, "subAmt");
		String reserveNo = Json.str(order, "reserveNo");
		if (AccountApi.cards(user).size() == 0) {
			throw new ApiError(55555, "您还未绑卡，请先去绑卡");
		}
		if (reserveNo.isEmpty()) {
			if (Json.num(product, "tradeStatus") == 4) {
				throw new ApiError(10002, "该产品需凭预约码购买");
			}
			if (Json.num(product, "tradeStatus") != 1) {
				throw new ApiError(10002, "该产品当前不可购买");
			}
		} else {
			JsonObject code = usableCode(server, Json.str(user, "custNo"), reserveNo);
			if (!Json.str(code, "fundId").equals(Json.str(product, "fundId"))) {
				throw new ApiError(10002, "该预约码不能购买此产品");
			}
			if (amount.compareTo(Json.money(code, "reserveAmt")) > 0) {
				throw new ApiError(10002, "购买金额不能超过预约金额" + money(code, "reserveAmt") + "元");
			}
		}
		checkAmount(product, amount);
		if (amount.compareTo(Json.money(XjbApi.account(server, Json.str(user, "custNo")), "balance")) > 0) {
			throw new ApiError(10002, "现金宝可用余额不足");
		}
		return product;
	}

	/** At least the minimum, in steps of the increment above it, within the remaining quota. */
	private static void checkAmount(JsonObject product, BigDecimal amount) throws ApiError {
		BigDecimal min = Json.money(product, "minBidAmt");
		BigDecimal step = Json.money(product, "purAmtAdd");
		if (amount.compareTo(min) < 0) {
			throw new ApiError(10002, "起投金额为" + money(product, "minBidAmt") + "元");
		}
		if (step.signum() > 0 && amount.subtract(min).remainder(step).signum() != 0) {
			throw new ApiError(10002, "超过起投金额的部分须为" + money(product, "purAmtAdd") + "元的整数倍");
		}
		if (amount.compareTo(Json.money(product, "remainAmt")) > 0) {
			throw new ApiError(10002, "剩余额度不足");
		}
	}

	private static JsonObject checkRedeem(StubServer server, JsonObject user, JsonObject order) throws ApiError {
		JsonObject holding = holding(server, user, order);
		JsonObject product = product(server, Json.str(holding, "fundId"));
		BigDecimal amount = Json.money(order, "subQuty");
		if (!"1".equals(Json.str(holding, "canRedeem")) || "2".equals(Json.str(holding, "pledgeStatus"))) {
			throw new ApiError(10002, "该资产当前不可转让");
		}
		BigDecimal left = Json.money(holding, "available").subtract(amount);
		if (left.signum() < 0) {
			throw new ApiError(10002, "转让金额超过可转让金额");
		}
		BigDecimal min = Json.money(product, "minBidAmt").max(Json.money(product, "minSubAmt"));
		if (left.signum() > 0 && left.compareTo(min) < 0) {
			throw new ApiError(10002, "转让后剩余金额不能低于" + min.stripTrailingZeros().toPlainString() + "元");
		}
		return holding;
	}

	private static JsonObject checkRenew(StubServer server, JsonObject user, JsonObject order) throws ApiError {
		JsonObject holding = holding(server, user, order);
		if (!"1".equals(Json.str(holding, "canRenew"))) {
			throw new ApiError(10002, "该资产当前不可续约");
		}
		return holding;
	}

	private static JsonObject checkCancel(StubServer server, JsonObject user, JsonObject order) throws ApiError {
		JsonObject trade = Json.find(trades(server, Json.str(user, "custNo")), "serialNo", Json.str(order, "tradeNo"));
		if (trade == null || !trade.get("cancelFlag").getAsBoolean()) {
			throw new ApiError(10002, "该交易不能撤销");
		}
		JsonObject holding = Json.find(holdings(server, Json.str(user, "custNo")), "assetId",
				Json.str(Json.obj(trade, "fundTrade"), "assetId"));
		if (holding == null || Json.money(holding, "balance").compareTo(Json.money(Json.obj(trade, "fundTrade"), "subAmt")) != 0) {
			throw new ApiError(10002, "该笔资产已转让，不能撤销");
		}
		return trade;
	}

	/** The user's holding of fundId bought on appDate and due on appEndDate. */
	private static JsonObject holding(StubServer server, JsonObject user, JsonObject order) throws ApiError {
		for (JsonElement item : holdings(server, Json.str(user, "custNo"))) {
			JsonObject holding = item.getAsJsonObject();
			if (Json.str(holding, "fundId").equals(Json.str(order, "fundId"))
					&& Json.str(holding, "appDate").equals(Json.str(order, "appDate"))
					&& Json.str(holding, "expireDate").equals(Json.str(order, "appEndDate"))) {
				return holding;
			}
		}
		throw new ApiError(10002, "持仓不存在");
	}

	/** An unused code of the user's or nobody's, whatever case it was typed in. */
	private static JsonObject usableCode(StubServer server, String custNo, String reserveNo) throws ApiError {
		for (JsonElement item : Json.arr(data(server), "reserveCodes")) {
			JsonObject code = item.getAsJsonObject();
			String owner = Json.str(code, "custNo");
			if (Json.str(code, "reserveNo").equalsIgnoreCase(reserveNo.trim()) && "0".equals(Json.str(code, "status"))
					&& (owner.isEmpty() || owner.equals(custNo))) {
				return code;
			}
		}
		throw new ApiError(10002, "预约码不存在或已失效");
	}

	// ---- answers ----

	private static JsonObject data(StubServer server) {
		return server.data("topfinancial");
	}

	private static JsonObject existingProduct(StubServer server, String fundId) throws ApiError {
		JsonObject product = product(server, fundId);
		if (product == null) {
			throw new ApiError(10002, "产品不存在");
		}
		return product;
	}

	private static JsonArray zoneInfos(StubServer server, String list, String key) {
		JsonArray zones = new JsonArray();
		for (JsonElement item : Json.arr(data(server), list)) {
			JsonObject zone = new JsonObject();
			copy(item.getAsJsonObject(), zone, ZONE_FIELDS);
			JsonArray infos = new JsonArray();
			for (JsonElement p : Json.arr(data(server), "products")) {
				if (Json.str(zone, "zoneId").equals(Json.str(p.getAsJsonObject(), key))) {
					infos.add(brief(server, p.getAsJsonObject()));
				}
			}
			zone.add("financialInfos", infos);
			zone.addProperty("count", infos.size());
			zones.add(zone);
		}
		return zones;
	}

	private static JsonObject brief(StubServer server, JsonObject product) {
		JsonObject brief = new JsonObject();
		copy(product, brief, BRIEF_FIELDS);
		brief.addProperty("detailsUrl", url(server, Json.str(product, "detailsUrl")));
		return brief;
	}

	private static JsonObject detail(StubServer server, JsonObject product) {
		JsonObject detail = product.deepCopy();
		detail.remove("zoneId");
		detail.remove("brandId");
		detail.addProperty("detailsUrl", url(server, Json.str(product, "detailsUrl")));
		for (JsonElement item : Json.arr(detail, "attachment")) {
			JsonObject attachment = item.getAsJsonObject();
			attachment.addProperty("url", url(server, Json.str(attachment, "url")));
		}
		return detail;
	}

	private static JsonObject reserveCode(StubServer server, JsonObject code) {
		JsonObject answer = new JsonObject();
		copy(code, answer, "reserveNo", "reserveDate", "reserveAmt", "deadLineDate", "nextOpenDate");
		answer.add("topFinancialInfo", detail(server, product(server, Json.str(code, "fundId"))));
		return answer;
	}

	/** One trade record as the trade query lists it (bean ECTradeInfo with its fundTrade). */
	private static JsonObject trade(String serialNo, String apKind, JsonObject product, BigDecimal subAmt,
			BigDecimal subQuty, boolean cancellable) {
		JsonObject fundTrade = new JsonObject();
		fundTrade.addProperty("serialNo", serialNo);
		fundTrade.addProperty("fundId", Json.str(product, "fundId"));
		fundTrade.addProperty("fundNm", Json.str(product, "fundNm"));
		fundTrade.addProperty("apKind", apKind);
		fundTrade.addProperty("cashFrm", "E");
		fundTrade.addProperty("tradeDate", Json.today());
		fundTrade.addProperty("createDate", Json.now());
		fundTrade.addProperty("subAmt", subAmt);
		fundTrade.addProperty("subQuty", subQuty);
		fundTrade.addProperty("tradeSt", cancellable ? "I" : "S");
		fundTrade.addProperty("isTop", "1");
		JsonObject trade = new JsonObject();
		trade.addProperty("serialNo", serialNo);
		trade.addProperty("apKind", apKind);
		trade.addProperty("tradeType", "T");
		trade.addProperty("title", Json.str(product, "fundNm"));
		trade.addProperty("tradeSt", cancellable ? "处理中" : "交易成功");
		trade.addProperty("img", "");
		trade.addProperty("cancelFlag", cancellable);
		trade.addProperty("remark", "");
		trade.add("fundTrade", fundTrade);
		return trade;
	}

	private static JsonObject view(String field, String value, String color) {
		JsonObject view = new JsonObject();
		view.addProperty("field", field);
		view.addProperty("value", value);
		view.addProperty("valColor", color);
		view.addProperty("remark", "");
		view.addProperty("reColor", "");
		return view;
	}

	private static JsonObject info(String text) {
		JsonObject body = new JsonObject();
		body.addProperty("info", text);
		return body;
	}

	private static BigDecimal amount(Request req, String name) throws ApiError {
		try {
			BigDecimal amount = new BigDecimal(req.required(name).replace(",", ""));
			if (amount.signum() <= 0) {
				throw new ApiError(10002, "请输入正确的金额");
			}
			return amount;
		} catch (NumberFormatException e) {
			throw new ApiError(10002, "请输入正确的金额");
		}
	}

	/** The amount under key with thousands separators, e.g. "10,000.00". */
	private static String money(JsonObject o, String key) {
		return String.format("%,.2f", Json.money(o, key));
	}

	private static String highlight(String text) {
		return "<font color='#FF6633'>" + text + "</font>";
	}

	/**
	 * Pages and banner images are under the base url; the app puts that in front of the products'
	 * and zones' image paths itself (ToastUtil.getMobileUrl).
	 */
	private static String url(StubServer server, String path) {
		return path.isEmpty() || path.contains("://") ? path : server.baseUrl() + path;
	}

	private static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String key : keys) {
			JsonElement value = from.get(key);
			if (value != null) {
				to.add(key, value.deepCopy());
			}
		}
	}
}
