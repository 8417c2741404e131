// The back end's stand-in, fund trade area: buying funds and financial products (from the XJB balance
// or a bank card), redeeming, converting, the dividend choice, regular investment plans, the user's
// holdings, their profits and a fund's trade records. Every trade is confirmed with the trade
// password (TradeConfirm: the path answers serialNo and info, services/confirm carries it out).
//
// Data: fundtrade.json - by custNo:
// - "holdings": the user's fund holdings, the one place that keeps them (FundTradeApi.holdings).
//   One object a fund: fundId, shareType, shares (the total shares), frozen (shares locked, e.g. by a
//   pledge: available = shares - frozen, FundTradeApi.available), cost (what the shares held now
//   cost), invested (all money put in), redeemed (all money taken out), realized (the profit of the
//   shares taken out), melonmd (0 reinvest, 1 cash), openDate. A holding stays with 0 shares: the
//   profit screens still list the fund.
// - "financials": the financial product lots (fundTp 8): lot (serial), fundId, appDt, carryDate
//   (the first day of the period), amount, avaliable, ordered (ordered out at the period's end),
//   fundLv. A lot can be redeemed after "financialPeriodDays" from its carryDate, else only ordered.
// - "mips": the regular investment plans (bean FundMipInfo; contractSt N normal, P paused, C cancelled).
// Each trade writes a TradeApi.record with the fields of bean ECTradeInfo (apKind, title, tradeSt,
// cancelFlag, remark, fundTrade or financialTrade) and "moves": the shares and money that went into
// (+) or out of (-) each fund, from which the profit of a period is worked out.
// Prices: a fund's NAV on a day comes from FundApi's NAV history (the latest NAV after navDt); money
// and financial funds stay at 1. Purchases pay the fund's current rate (curRate, the standard rate
// stdRate struck through): the fee is amount - amount / (1 + rate). Redemptions pay the fund's
// redeem rate for the days held (its redeemRates), conversions none. The shares are bought and the
// money moves when the trade is confirmed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FundTradeApi {

	static final int PAGE_SIZE = 10;

	/** Trade codes (dict/FundDictionary.transactionCodes). */
	static final String AP_SUBSCRIBE = "020", AP_PURCHASE = "022", AP_REDEEM_ORDER = "025", AP_MELON = "029",
			AP_CONVERT = "036", AP_MIP = "039", AP_MIP_CANCEL = "060", AP_MIP_EDIT = "061", AP_MIP_PAUSE = "065",
			AP_MIP_RESUME = "066", AP_XJB_SUBSCRIBE = "920", AP_XJB_PURCHASE = "950", AP_REDEEM_XJB = "951";

	private static final List<String> PURCHASES = Arrays.asList(AP_SUBSCRIBE, AP_PURCHASE, AP_XJB_SUBSCRIBE,
			AP_XJB_PURCHASE);

	/** The fields of bean HoldOwnFundInfo beside FundBriefInfo's, copied from the fund's record. */
	private static final String[] HOLD_FIELDS = { "minSubAmt", "maxSubAmt", "minBidAmt", "maxBidAmt", "minRedQty",
			"minConQty", "minMipAmt", "minHolQty", "canPurchase", "canLoan", "loanRate" };

	private static final String[] MIP_FIELDS = { "mipcycle", "mipbuyday", "mipKind", "mipsetup", "hMipAmt", "lMipAmt",
			"icIndex", "dcrIndex", "mipbuyamt", "cashFrm", "bankNo", "bankAcco", "shareType" };

	private FundTradeApi() {
	}

	static void register(StubServer server) {
		server.seed("fundtrade");
		server.handle("services/fund/fund_fee", FundTradeApi::fee);
		server.handle("services/fund/get_fund_purchase_info", FundTradeApi::purchaseInfo);
		server.handle("services/fund/get_purchase_rule_tip", FundTradeApi::purchaseRuleTip);
		server.handle("services/fund/fund_purchase", FundTradeApi::purchase);
		server.handle("services/financial/financial_purchase", FundTradeApi::financialPurchase);
		server.handle("services/fund/get_fund_redeem_date", FundTradeApi::redeemDate);
		server.handle("services/fund/fund_redeem", FundTradeApi::redeem);
		server.handle("services/financial/financial_redeem", req -> financialRedeem(req, false));
		server.handle("services/financial/financial_redeem_order", req -> financialRedeem(req, true));
		server.handle("services/fund/fund_convert_query", FundTradeApi::convertTargets);
		server.handle("services/fund/fund_convert", FundTradeApi::convert);
		server.handle("services/fund/set_melon", FundTradeApi::setMelon);
		server.handle("services/fund/fund_mip_create", req -> mipOrder(req, null));
		server.handle("services/fund/query_fund_mip", FundTradeApi::queryMip);
		server.handle("services/fund/fund_mip_pause", req -> mipState(req, "N", "fund_mip_pause"));
		server.handle("services/fund/fund_mip_resume", req -> mipState(req, "P", "fund_mip_resume"));
		server.handle("services/fund/fund_mip_cancel", req -> mipState(req, null, "fund_mip_cancel"));
		server.handle("services/fund/fund_mip_edit", req -> mipOrder(req, req.required("contractNo")));
		server.handle("services/fund/holding_fund_assets", FundTradeApi::holdingAssets);
		server.handle("services/fund/query_fund_profit", FundTradeApi::fundProfit);
		server.handle("services/fund/query_fund_region_profit", FundTradeApi::regionProfit);
		server.handle("services/fund/query_history_funds", FundTradeApi::historyFunds);
		TradeConfirm.action("fund_purchase", FundTradeApi::confirmPurchase);
		TradeConfirm.action("financial_purchase", FundTradeApi::confirmFinancialPurchase);
		TradeConfirm.action("fund_redeem", FundTradeApi::confirmRedeem);
		TradeConfirm.action("financial_redeem", FundTradeApi::confirmFinancialRedeem);
		TradeConfirm.action("fund_convert", FundTradeApi::confirmConvert);
		TradeConfirm.action("fund_melon", FundTradeApi::confirmMelon);
		TradeConfirm.action("fund_mip_create", FundTradeApi::confirmMip);
		TradeConfirm.action("fund_mip_edit", FundTradeApi::confirmMip);
		TradeConfirm.action("fund_mip_pause", (req, user, serialNo, order) -> confirmMipState(req, user, order, "P",
				AP_MIP_PAUSE, "暂停定投"));
		TradeConfirm.action("fund_mip_resume", (req, user, serialNo, order) -> confirmMipState(req, user, order, "N",
				AP_MIP_RESUME, "恢复定投"));
		TradeConfirm.action("fund_mip_cancel", (req, user, serialNo, order) -> confirmMipState(req, user, order, "C",
				AP_MIP_CANCEL, "终止定投"));
		server.addAccountPart((user, summary) -> fillSummary(server, user, summary));
	}

	// ---- buying ----

	/** fundId, subAmt: the fee of buying (rate: the standard rate, uRate: the rate paid, fee, discountFee). */
	static JsonObject fee(Request req) throws ApiError {
		req.user();
		JsonObject fund = FundApi.existing(req);
		BigDecimal amount = TradeApi.amount(req, "subAmt", "请输入正确的购买金额");
		BigDecimal fee = fee(amount, Json.money(fund, "curRate"));
		JsonObject body = new JsonObject();
		body.addProperty("rate", percent(Json.money(fund, "stdRate")));
		body.addProperty("uRate", percent(Json.money(fund, "curRate")));
		body.addProperty("fee", fee);
		body.addProperty("discountFee", TradeApi.money(fee(amount, Json.money(fund, "stdRate")).subtract(fee)));
		return body;
	}

	/** fundId: remark, when a purchase made now is confirmed and shows its profit. */
	static JsonObject purchaseInfo(Request req) throws ApiError {
		JsonObject fund = FundApi.existing(req);
		LocalDate today = LocalDate.now();
		JsonObject body = new JsonObject();
		body.addProperty("remark", "温馨提示：今日购买" + Json.str(fund, "fundNm") + "，预计<font color='#FF7F00'>"
				+ FundApi.tradingDay(today, 1) + "</font>确认份额，" + FundApi.tradingDay(today, 2) + "起可查看收益。");
		return body;
	}

	/** info: the trading rule shown above the purchase button. */
	static JsonObject purchaseRuleTip(Request req) {
		JsonObject body = new JsonObject();
		body.addProperty("info", Json.str(data(req.server()), "purchaseRuleTip"));
		return body;
	}

	/**
	 * fundId, subAmt, cashFrm (V: XJB, B: the card bankAcco): orders a purchase within the fund's
	 * limits (认购 of a fund in issue, fundSt 1: minSubAmt to maxSubAmt; 申购: minBidAmt to maxBidAmt)
	 * and its day limit.
	 */
	static JsonObject purchase(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject fund = FundApi.existing(req);
		if (isFinancial(fund)) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该产品为理财产品，请在理财详情中购买");
		}
		checkBuyable(fund);
		BigDecimal amount = TradeApi.amount(req, "subAmt", "请输入正确的购买金额");
		boolean issue = "1".equals(Json.str(fund, "fundSt"));
		BigDecimal min = Json.money(fund, issue ? "minSubAmt" : "minBidAmt");
		BigDecimal max = Json.money(fund, issue ? "maxSubAmt" : "maxBidAmt");
		if (amount.compareTo(min) < 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "购买金额不能低于" + TradeApi.money(min) + "元");
		}
		if (max.signum() > 0 && amount.compareTo(max) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "购买金额不能高于" + TradeApi.money(max) + "元");
		}
		BigDecimal dayLimit = Json.money(fund, "dayLimitAmt");
		BigDecimal today = todayPurchases(req.server(), user, Json.str(fund, "fundId"));
		if (dayLimit.signum() > 0 && today.add(amount).compareTo(dayLimit) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "超过该基金当日购买限额" + TradeApi.money(dayLimit) + "元，今日已购买"
					+ TradeApi.money(today) + "元");
		}
		JsonObject order = payment(req, user, amount);
		order.addProperty("fundId", Json.str(fund, "fundId"));
		order.addProperty("amount", amount);
		BigDecimal fee = fee(amount, Json.money(fund, "curRate"));
		return TradeConfirm.pending(req, "fund_purchase", order, (issue ? "认购" : "购买") + Json.str(fund, "fundNm")
				+ "<br/>金额：" + orange(TradeApi.money(amount)) + "元，手续费" + TradeApi.money(fee) + "元<br/>支付方式："
				+ payer(order));
	}

	static JsonObject confirmPurchase(Request req, JsonObject user, String serialNo, JsonObject order)
			throws ApiError {
		StubServer server = req.server();
		JsonObject fund = FundApi.fund(server, Json.str(order, "fundId"));
		BigDecimal amount = Json.money(order, "amount");
		pay(server, user, order, amount);
		boolean issue = "1".equals(Json.str(fund, "fundSt"));
		boolean xjb = "V".equals(Json.str(order, "cashFrm"));
		JsonObject record = buy(server, user, serialNo, fund, amount, Json.money(fund, "curRate"),
				xjb ? (issue ? AP_XJB_SUBSCRIBE : AP_XJB_PURCHASE) : (issue ? AP_SUBSCRIBE : AP_PURCHASE), order,
				Json.now());
		JsonObject trade = record.getAsJsonObject("fundTrade");
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功" + (issue ? "认购" : "购买") + Json.str(fund, "fundNm") + orange(TradeApi.money(amount))
				+ "元，确认份额" + TradeApi.money(Json.money(trade, "ackQuty")) + "份");
		return body;
	}

	/**
	 * A purchase of the fund made on the date (yyyy-MM-dd HH:mm:ss), paid from the user's first card
	 * at the fund's current rate: the holding grows and a trade record is written. For a holding the
	 * user had before (the app's purchase comes through services/confirm).
	 */
	public static JsonObject purchase(StubServer server, JsonObject user, String fundId, BigDecimal amount,
			String date) {
		JsonObject fund = FundApi.fund(server, fundId);
		JsonObject payment = new JsonObject();
		payment.addProperty("cashFrm", "B");
		Json.copyStrings(AccountApi.cards(user).get(0).getAsJsonObject(), payment, "bankNo", "bankAcco", "bankName");
		return buy(server, user, server.nextSerialNo(), fund, amount, Json.money(fund, "curRate"), AP_PURCHASE, payment,
				date);
	}

	/** The shares that the amount buys on the date go into the holding; the record of the trade. */
	private static JsonObject buy(StubServer server, JsonObject user, String serialNo, JsonObject fund,
			BigDecimal amount, BigDecimal rate, String apKind, JsonObject payment, String date) {
		String custNo = Json.str(user, "custNo");
		BigDecimal fee = fee(amount, rate);
		BigDecimal nav = navOn(fund, LocalDate.parse(date.substring(0, 10)));
		BigDecimal shares = amount.subtract(fee).divide(nav, 2, RoundingMode.DOWN);
		JsonObject holding = holding(server, custNo, Json.str(fund, "fundId"));
		if (holding == null) {
			holding = new JsonObject();
			holding.addProperty("fundId", Json.str(fund, "fundId"));
			holding.addProperty("shareType", "A");
			holding.addProperty("shares", 0);
			holding.addProperty("frozen", 0);
			holding.addProperty("cost", 0);
			holding.addProperty("invested", 0);
			holding.addProperty("redeemed", 0);
			holding.addProperty("realized", 0);
			holding.addProperty("melonmd", "1");
			holdings(server, custNo).add(holding);
		}
		if (Json.money(holding, "shares").signum() == 0) {
			holding.addProperty("openDate", date.substring(0, 10));
		}
		add(holding, "shares", shares);
		add(holding, "cost", amount);
		add(holding, "invested", amount);
		JsonObject record = fundRecord(server, user, serialNo, apKind, fund, amount, shares, fee, payment, date);
		record.getAsJsonObject("fundTrade").addProperty("ackQuty", shares);
		record.add("moves", moves(fund, shares, amount));
		return record;
	}

	/** fundId (a financial product), subAmt of at least 1000, cashFrm and the card: orders a purchase. */
	static JsonObject financialPurchase(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject fund = FundApi.existing(req);
		if (!isFinancial(fund)) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该产品不是理财产品");
		}
		checkBuyable(fund);
		BigDecimal amount = TradeApi.amount(req, "subAmt", "请输入正确的购买金额");
		BigDecimal min = Json.money(fund, "minSubAmt");
		if (amount.compareTo(min) < 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "理财产品购买金额不能低于" + TradeApi.money(min) + "元");
		}
		JsonObject order = payment(req, user, amount);
		order.addProperty("fundId", Json.str(fund, "fundId"));
		order.addProperty("amount", amount);
		LocalDate carry = TradeApi.nextWorkday(LocalDate.now());
		return TradeConfirm.pending(req, "financial_purchase", order, "购买" + Json.str(fund, "fundNm") + "<br/>金额："
				+ orange(TradeApi.money(amount)) + "元，" + carry + "起息<br/>支付方式：" + payer(order));
	}

	static JsonObject confirmFinancialPurchase(Request req, JsonObject user, String serialNo, JsonObject order)
			throws ApiError {
		StubServer server = req.server();
		JsonObject fund = FundApi.fund(server, Json.str(order, "fundId"));
		BigDecimal amount = Json.money(order, "amount");
		pay(server, user, order, amount);
		LocalDate carry = TradeApi.nextWorkday(LocalDate.now());
		JsonObject lot = new JsonObject();
		lot.addProperty("lot", serialNo);
		lot.addProperty("fundId", Json.str(fund, "fundId"));
		lot.addProperty("appDt", Json.today());
		lot.addProperty("carryDate", carry.toString());
		lot.addProperty("amount", amount);
		lot.addProperty("avaliable", amount);
		lot.addProperty("ordered", 0);
		lot.addProperty("fundLv", "A");
		lots(server, Json.str(user, "custNo")).add(lot);
		String apKind = "V".equals(Json.str(order, "cashFrm")) ? AP_XJB_PURCHASE : AP_PURCHASE;
		financialRecord(server, user, serialNo, apKind, fund, amount, "S", order);
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功购买" + Json.str(fund, "fundNm") + orange(TradeApi.money(amount)) + "元，将于" + carry
				+ "起息");
		return body;
	}

	// ---- redeeming ----

	/** fundId: remark, when a redemption made now is confirmed and paid into XJB. */
	static JsonObject redeemDate(Request req) throws ApiError {
		JsonObject fund = FundApi.existing(req);
		LocalDate today = LocalDate.now();
		JsonObject body = new JsonObject();
		body.addProperty("remark", "温馨提示：今日15:00前赎回，按当日净值确认，预计" + FundApi.tradingDay(today, 1) + "确认，赎回款"
				+ orange(FundApi.tradingDay(today, payDays(fund)).toString()) + "前到账现金宝。");
		return body;
	}

	/**
	 * fundId, subQuty, largeRedeemFlag: orders a redemption into XJB of at most the available shares;
	 * at least minRedQty, and what stays at least minHolQty (or nothing).
	 */
	static JsonObject redeem(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject fund = FundApi.existing(req);
		if (Arrays.asList("4", "6", "9").contains(Json.str(fund, "fundSt"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该基金暂停赎回");
		}
		JsonObject holding = heldFund(server, user, fund);
		BigDecimal shares = TradeApi.amount(req, "subQuty", "请输入正确的赎回份额");
		checkSharesOut(fund, holding, shares, "赎回");
		JsonObject order = new JsonObject();
		order.addProperty("fundId", Json.str(fund, "fundId"));
		order.addProperty("shares", shares);
		order.addProperty("largeRedeemFlag", req.param("largeRedeemFlag", "0"));
		BigDecimal value = shares.multiply(navOn(fund, LocalDate.now()));
		return TradeConfirm.pending(req, "fund_redeem", order, "赎回" + Json.str(fund, "fundNm") + "<br/>份额："
				+ orange(TradeApi.money(shares)) + "份，参考金额" + TradeApi.money(value) + "元<br/>赎回至现金宝");
	}

	static JsonObject confirmRedeem(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject fund = FundApi.fund(server, Json.str(order, "fundId"));
		JsonObject holding = heldFund(server, user, fund);
		BigDecimal shares = Json.money(order, "shares");
		checkSharesOut(fund, holding, shares, "赎回");
		BigDecimal value = Json.round(shares.multiply(navOn(fund, LocalDate.now())));
		BigDecimal fee = Json.round(value.multiply(redeemRate(fund, holding)).divide(BigDecimal.valueOf(100)));
		BigDecimal paid = value.subtract(fee);
		takeOut(holding, shares, paid);
		TradeApi.addBalance(server, user, "赎回：" + Json.str(fund, "fundNm"), paid);
		JsonObject payment = new JsonObject();
		payment.addProperty("cashFrm", "V");
		JsonObject record = fundRecord(server, user, serialNo, AP_REDEEM_XJB, fund, paid, shares, fee, payment,
				Json.now());
		record.getAsJsonObject("fundTrade").addProperty("balance", Json.money(holding, "shares"));
		record.add("moves", moves(fund, shares.negate(), paid.negate()));
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功赎回" + Json.str(fund, "fundNm") + orange(TradeApi.money(shares)) + "份，赎回款"
				+ TradeApi.money(paid) + "元（手续费" + TradeApi.money(fee) + "元）已转入现金宝");
		return body;
	}

	/**
	 * fundId, carryDate (the lot), subQuty: redeems into XJB from a lot whose period has ended, or
	 * (order) orders the redemption at the end of the lot's period.
	 */
	static JsonObject financialRedeem(Request req, boolean order) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject fund = FundApi.existing(req);
		JsonObject lot = lot(server, user, Json.str(fund, "fundId"), req.required("carryDate"));
		BigDecimal amount = TradeApi.amount(req, "subQuty", "请输入正确的赎回金额");
		boolean open = isOpen(server, lot);
		if (!order && !open) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该笔理财尚未到期，请预约赎回");
		}
		if (order && open) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该笔理财已到期，可直接赎回");
		}
		checkLot(lot, amount);
		JsonObject pending = new JsonObject();
		pending.addProperty("fundId", Json.str(fund, "fundId"));
		pending.addProperty("lot", Json.str(lot, "lot"));
		pending.addProperty("amount", amount);
		pending.addProperty("order", order);
		return TradeConfirm.pending(req, "financial_redeem", pending, (order ? "预约赎回" : "赎回") + Json.str(fund, "fundNm")
				+ "<br/>金额：" + orange(TradeApi.money(amount)) + "元<br/>" + (order ? "到期日" + periodEnd(server, lot)
						+ "赎回至现金宝" : "赎回至现金宝"));
	}

	static JsonObject confirmFinancialRedeem(Request req, JsonObject user, String serialNo, JsonObject pending)
			throws ApiError {
		StubServer server = req.server();
		JsonObject fund = FundApi.fund(server, Json.str(pending, "fundId"));
		JsonObject lot = Json.find(lots(server, Json.str(user, "custNo")), "lot", Json.str(pending, "lot"));
		BigDecimal amount = Json.money(pending, "amount");
		boolean order = pending.get("order").getAsBoolean();
		checkLot(lot, amount);
		add(lot, "avaliable", amount.negate());
		JsonObject payment = new JsonObject();
		payment.addProperty("cashFrm", "V");
		JsonObject body = new JsonObject();
		if (order) {
			add(lot, "ordered", amount);
			financialRecord(server, user, serialNo, AP_REDEEM_ORDER, fund, amount, "I", payment);
			body.addProperty("info", "您已成功预约赎回" + Json.str(fund, "fundNm") + orange(TradeApi.money(amount)) + "元，将于"
					+ periodEnd(server, lot) + "转入现金宝");
		} else {
			add(lot, "amount", amount.negate());
			TradeApi.addBalance(server, user, "赎回：" + Json.str(fund, "fundNm"), amount);
			financialRecord(server, user, serialNo, AP_REDEEM_XJB, fund, amount, "S", payment);
			body.addProperty("info", "您已成功赎回" + Json.str(fund, "fundNm") + orange(TradeApi.money(amount)) + "元，赎回款已转入现金宝");
		}
		return body;
	}

	// ---- converting ----

	/** fundId: the funds it can be converted into under "fund" (bean FundBriefInfo). */
	static JsonObject convertTargets(Request req) throws ApiError {
		JsonObject from = FundApi.existing(req);
		JsonArray funds = new JsonArray();
		for (JsonElement item : Json.arr(req.server().data("fund"), "funds")) {
			if (canConvert(from, item.getAsJsonObject())) {
				funds.add(FundApi.brief(item.getAsJsonObject()));
			}
		}
		JsonObject body = new JsonObject();
		body.add("fund", funds);
		return body;
	}

	/** fundId, toFundId, subQuty (at least minConQty of the available shares): orders a conversion. */
	static JsonObject convert(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject fund = FundApi.existing(req);
		JsonObject to = FundApi.fund(server, req.required("toFundId"));
		if (to == null || !canConvert(fund, to)) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该基金不能转换为所选基金");
		}
		JsonObject holding = heldFund(server, user, fund);
		BigDecimal shares = TradeApi.amount(req, "subQuty", "请输入正确的转换份额");
		checkSharesOut(fund, holding, shares, "转换");
		JsonObject order = new JsonObject();
		order.addProperty("fundId", Json.str(fund, "fundId"));
		order.addProperty("toFundId", Json.str(to, "fundId"));
		order.addProperty("shares", shares);
		order.addProperty("largeRedeemFlag", req.param("largeRedeemFlag", "0"));
		return TradeConfirm.pending(req, "fund_convert", order, "将" + Json.str(fund, "fundNm") + orange(TradeApi.money(shares))
				+ "份<br/>转换为" + Json.str(to, "fundNm"));
	}

	static JsonObject confirmConvert(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject fund = FundApi.fund(server, Json.str(order, "fundId"));
		JsonObject to = FundApi.fund(server, Json.str(order, "toFundId"));
		JsonObject holding = heldFund(server, user, fund);
		BigDecimal shares = Json.money(order, "shares");
		checkSharesOut(fund, holding, shares, "转换");
		LocalDate today = LocalDate.now();
		BigDecimal value = Json.round(shares.multiply(navOn(fund, today)));
		takeOut(holding, shares, value);
		JsonObject record = buy(server, user, serialNo, to, value, BigDecimal.ZERO, AP_CONVERT, new JsonObject(),
				Json.now());
		BigDecimal toShares = Json.money(record.getAsJsonObject("fundTrade"), "ackQuty");
		// the record is the conversion out of the fund: its shares, and the shares it bought
		JsonObject trade = record.getAsJsonObject("fundTrade");
		Json.copyStrings(fund, trade, "fundId", "fundNm");
		trade.addProperty("subQuty", shares);
		trade.addProperty("toFundId", Json.str(to, "fundId"));
		trade.addProperty("toFundNm", Json.str(to, "fundNm"));
		record.addProperty("fundId", Json.str(fund, "fundId"));
		record.addProperty("title", "基金转换：" + Json.str(fund, "fundNm") + "转" + Json.str(to, "fundNm"));
		JsonArray moves = moves(fund, shares.negate(), value.negate());
		moves.addAll(record.getAsJsonArray("moves"));
		record.add("moves", moves);
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功将" + Json.str(fund, "fundNm") + orange(TradeApi.money(shares)) + "份转换为"
				+ Json.str(to, "fundNm") + TradeApi.money(toShares) + "份");
		return body;
	}

	// ---- the dividend choice ----

	/** fundId, melonMd (0 reinvest, 1 cash): orders a new dividend choice of the holding. */
	static JsonObject setMelon(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonObject fund = FundApi.existing(req);
		JsonObject holding = heldFund(req.server(), user, fund);
		String melonMd = req.required("melonMd");
		if (!"0".equals(melonMd) && !"1".equals(melonMd)) {
			throw new ApiError(10002, "请选择分红方式");
		}
		if (melonMd.equals(Json.str(holding, "melonmd"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "您选择的分红方式与当前相同");
		}
		JsonObject order = new JsonObject();
		order.addProperty("fundId", Json.str(fund, "fundId"));
		order.addProperty("melonMd", melonMd);
		return TradeConfirm.pending(req, "fund_melon", order, Json.str(fund, "fundNm") + "的分红方式改为<br/>"
				+ orange(melonName(melonMd)));
	}

	static JsonObject confirmMelon(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject fund = FundApi.fund(server, Json.str(order, "fundId"));
		JsonObject holding = heldFund(server, user, fund);
		holding.addProperty("melonmd", Json.str(order, "melonMd"));
		fundRecord(server, user, serialNo, AP_MELON, fund, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
				new JsonObject(), Json.now());
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功将" + Json.str(fund, "fundNm") + "的分红方式设置为" + melonName(Json.str(order, "melonMd"))
				+ "，下一交易日生效");
		return body;
	}

	// ---- regular investment ----

	/**
	 * A new plan (contractNo null) or the change of one: fundId, mipcycle (MM, 2W, WW), mipbuyday
	 * (1-28 of the month, 1-5 Monday to Friday), mipbuyamt (at least minMipAmt), mipKind (0 fixed;
	 * 1 varying: mipsetup, hMipAmt and lMipAmt of at least minMipAmt, icIndex, dcrIndex), cashFrm and
	 * the card.
	 */
	static JsonObject mipOrder(Request req, String contractNo) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject fund = FundApi.existing(req);
		if (contractNo != null) {
			JsonObject plan = plan(server, user, contractNo);
			if ("C".equals(Json.str(plan, "contractSt"))) {
				throw new ApiError(TradeApi.TRADE_REFUSED, "该定投计划已终止");
			}
		} else if (!"1".equals(Json.str(fund, "canMip"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该基金暂不支持定投");
		}
		String cycle = req.required("mipcycle");
		int day = req.intParam("mipbuyday", 0);
		int days = "MM".equals(cycle) ? 28 : "2W".equals(cycle) || "WW".equals(cycle) ? 5 : 0;
		if (days == 0) {
			throw new ApiError(10002, "请选择定投周期");
		}
		if (day < 1 || day > days) {
			throw new ApiError(10002, "请选择扣款日");
		}
		BigDecimal min = Json.money(fund, "minMipAmt");
		BigDecimal amount = TradeApi.amount(req, "mipbuyamt", "请输入正确的定投金额");
		String kind = req.param("mipKind", "0");
		List<BigDecimal> amounts = new ArrayList<BigDecimal>();
		amounts.add(amount);
		if ("1".equals(kind)) {
			amounts.add(TradeApi.amount(req, "hMipAmt", "请输入正确的定投上限"));
			amounts.add(TradeApi.amount(req, "lMipAmt", "请输入正确的定投下限"));
			for (String index : new String[] { "icIndex", "dcrIndex" }) {
				try {
					if (Double.parseDouble(req.required(index)) <= 0) {
						throw new NumberFormatException();
					}
				} catch (NumberFormatException e) {
					throw new ApiError(10002, "请设置低于或高于单位平均成本时的比例");
				}
			}
		} else if (!"0".equals(kind)) {
			throw new ApiError(10002, "请选择定投方式");
		}
		for (BigDecimal each : amounts) {
			if (each.compareTo(min) < 0) {
				throw new ApiError(TradeApi.TRADE_REFUSED, "定投金额不得少于" + TradeApi.money(min) + "元");
			}
		}
		JsonObject order = new JsonObject();
		if ("B".equals(req.param("cashFrm"))) {
			JsonObject card = TradeApi.userCard(user, req.param("bankAcco"));
			order.addProperty("cashFrm", "B");
			Json.copyStrings(card, order, "bankNo", "bankAcco", "bankName");
		} else {
			order.addProperty("cashFrm", "V");
			order.addProperty("bankNo", "");
			order.addProperty("bankAcco", "");
		}
		order.addProperty("fundId", Json.str(fund, "fundId"));
		order.addProperty("shareType", req.param("shareType", "A"));
		order.addProperty("mipcycle", cycle);
		order.addProperty("mipbuyday", String.valueOf(day));
		order.addProperty("mipbuyamt", amount);
		order.addProperty("mipKind", kind);
		order.addProperty("mipsetup", "1".equals(kind) ? req.param("mipsetup", "") : "");
		for (String key : new String[] { "hMipAmt", "lMipAmt", "icIndex", "dcrIndex" }) {
			order.addProperty(key, "1".equals(kind) ? new BigDecimal(req.param(key)) : BigDecimal.ZERO);
		}
		if (contractNo != null) {
			order.addProperty("contractNo", contractNo);
		}
		return TradeConfirm.pending(req, contractNo == null ? "fund_mip_create" : "fund_mip_edit", order,
				(contractNo == null ? "新增定投：" : "修改定投：") + Json.str(fund, "fundNm") + "<br/>" + cycleName(cycle, day)
						+ "扣款" + orange(TradeApi.money(amount)) + "元<br/>扣款方式：" + payer(order));
	}

	static JsonObject confirmMip(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject fund = FundApi.fund(server, Json.str(order, "fundId"));
		String contractNo = Json.str(order, "contractNo");
		JsonObject plan;
		if (contractNo.isEmpty()) {
			plan = new JsonObject();
			plan.addProperty("contractNo", serialNo);
			plan.addProperty("fundId", Json.str(fund, "fundId"));
			plan.addProperty("contractSt", "N");
			plan.add("feeDiscount", fund.get("feeDiscount"));
			plan.addProperty("fundValue", 0);
			plan.addProperty("createDate", Json.today());
			mips(server, Json.str(user, "custNo")).add(plan);
		} else {
			plan = plan(server, user, contractNo);
		}
		for (String key : MIP_FIELDS) {
			plan.add(key, order.get(key));
		}
		JsonObject record = fundRecord(server, user, serialNo, contractNo.isEmpty() ? AP_MIP : AP_MIP_EDIT, fund,
				Json.money(order, "mipbuyamt"), BigDecimal.ZERO, BigDecimal.ZERO, order, Json.now());
		record.addProperty("contractNo", Json.str(plan, "contractNo"));
		record.addProperty("title", (contractNo.isEmpty() ? "新增定投：" : "修改定投：") + Json.str(fund, "fundNm"));
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功" + (contractNo.isEmpty() ? "新增" : "修改") + Json.str(fund, "fundNm") + "的定投计划，"
				+ cycleName(Json.str(plan, "mipcycle"), Integer.parseInt(Json.str(plan, "mipbuyday"))) + "扣款"
				+ orange(TradeApi.money(Json.money(plan, "mipbuyamt"))) + "元");
		return body;
	}

	/** contractNo "A,B,": the user's plans under "mip" (bean FundMipInfo), in that order. */
	static JsonObject queryMip(Request req) throws ApiError {
		JsonObject user = req.user();
		JsonArray plans = new JsonArray();
		for (String contractNo : req.required("contractNo").split(",")) {
			if (!contractNo.trim().isEmpty()) {
				plans.add(plan(req.server(), user, contractNo.trim()).deepCopy());
			}
		}
		JsonObject body = new JsonObject();
		body.add("mip", plans);
		return body;
	}

	/** contractNo of a plan in the state given (null: normal or paused): orders the change of its state. */
	static JsonObject mipState(Request req, String state, String kind) throws ApiError {
		JsonObject plan = plan(req.server(), req.user(), req.required("contractNo"));
		String now = Json.str(plan, "contractSt");
		if (state != null ? !state.equals(now) : "C".equals(now)) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该定投计划当前为" + stateName(now) + "状态，不能" + kindName(kind));
		}
		JsonObject fund = FundApi.fund(req.server(), Json.str(plan, "fundId"));
		JsonObject order = new JsonObject();
		order.addProperty("contractNo", Json.str(plan, "contractNo"));
		return TradeConfirm.pending(req, kind, order, kindName(kind) + "：" + Json.str(fund, "fundNm") + "<br/>"
				+ cycleName(Json.str(plan, "mipcycle"), Integer.parseInt(Json.str(plan, "mipbuyday"))) + "扣款"
				+ orange(TradeApi.money(Json.money(plan, "mipbuyamt"))) + "元");
	}

	static JsonObject confirmMipState(Request req, JsonObject user, JsonObject order, String state, String apKind,
			String name) throws ApiError {
		StubServer server = req.server();
		JsonObject plan = plan(server, user, Json.str(order, "contractNo"));
		JsonObject fund = FundApi.fund(server, Json.str(plan, "fundId"));
		plan.addProperty("contractSt", state);
		JsonObject record = fundRecord(server, user, Json.str(order, "serialNo"), apKind, fund,
				Json.money(plan, "mipbuyamt"), BigDecimal.ZERO, BigDecimal.ZERO, plan, Json.now());
		record.addProperty("contractNo", Json.str(plan, "contractNo"));
		record.addProperty("title", name + "：" + Json.str(fund, "fundNm"));
		JsonObject body = new JsonObject();
		body.addProperty("info", "您已成功" + name + "，" + Json.str(fund, "fundNm") + "的定投计划当前为" + stateName(state) + "状态");
		return body;
	}

	// ---- holdings and profits ----

	/**
	 * The user's holdings: fundOwn (bean FundOwnInfo: the funds held, and those with a running plan),
	 * financialOwn (bean FinancialOwnInfo: the lots not yet redeemed), fundValue (their value),
	 * totalHoldProfit and navDt.
	 */
	static JsonObject holdingAssets(Request req) throws ApiError {
		StubServer server = req.server();
		String custNo = req.custNo();
		JsonArray fundOwn = new JsonArray();
		BigDecimal value = BigDecimal.ZERO;
		BigDecimal profit = BigDecimal.ZERO;
		for (JsonElement item : holdings(server, custNo)) {
			JsonObject holding = item.getAsJsonObject();
			List<String> plans = livePlans(server, custNo, Json.str(holding, "fundId"));
			if (Json.money(holding, "shares").signum() > 0 || !plans.isEmpty()) {
				JsonObject own = fundOwn(server, holding, plans);
				fundOwn.add(own);
				value = value.add(Json.money(own, "fundValue"));
				profit = profit.add(Json.money(own, "balanceProfit"));
			}
		}
		JsonArray financialOwn = new JsonArray();
		for (JsonElement item : lots(server, custNo)) {
			JsonObject lot = item.getAsJsonObject();
			if (Json.money(lot, "amount").signum() > 0) {
				JsonObject own = financialOwn(server, lot);
				financialOwn.add(own);
				value = value.add(Json.money(own, "balance"));
				profit = profit.add(Json.money(own, "incomeAmt"));
			}
		}
		JsonObject body = new JsonObject();
		body.add("fundOwn", fundOwn);
		body.add("financialOwn", financialOwn);
		body.addProperty("fundValue", Json.round(value));
		body.addProperty("totalHoldProfit", Json.round(profit));
		body.addProperty("navDt", Json.str(server.data("fund"), "navDt"));
		return body;
	}

	/** A holding as bean FundOwnInfo. */
	private static JsonObject fundOwn(StubServer server, JsonObject holding, List<String> plans) {
		JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
		JsonObject info = FundApi.brief(fund);
		for (String key : HOLD_FIELDS) {
			if (fund.has(key)) {
				info.add(key, fund.get(key).deepCopy());
			}
		}
		info.addProperty("navDt", LocalDate.parse(Json.str(fund, "navDt")).format(FundApi.COMPACT_DAY));
		info.addProperty("shareType", Json.str(holding, "shareType"));
		info.addProperty("isCoin", "1".equals(Json.str(fund, "fundTp")) ? "1" : "0");
		info.addProperty("yearYield", Json.num(fund, "yield"));
		info.addProperty("changeDateFat", Json.str(fund, "navDt"));
		info.add("changeIncomeUnit", fund.get("incomeUnitA"));
		BigDecimal shares = Json.money(holding, "shares");
		BigDecimal value = Json.round(shares.multiply(navOn(fund, LocalDate.now())));
		BigDecimal profit = value.subtract(Json.round(Json.money(holding, "cost")));
		JsonObject own = new JsonObject();
		own.add("fund", info);
		own.addProperty("shareType", Json.str(holding, "shareType"));
		own.addProperty("balance", shares);
		own.addProperty("avaliable", available(holding));
		own.addProperty("fundValue", value);
		own.addProperty("cost", Json.round(Json.money(holding, "cost")));
		own.addProperty("balanceProfit", profit);
		own.addProperty("profit", profit);
		own.addProperty("incomeAmt", profit.add(Json.money(holding, "realized")));
		own.addProperty("melonmd", Json.str(holding, "melonmd"));
		own.addProperty("seatNo", "");
		own.addProperty("isDirect", "1");
		own.addProperty("canRedeem", "1");
		own.addProperty("canConvert", "1");
		own.addProperty("mipFlagNum", String.valueOf(plans.size()));
		JsonArray contractNos = new JsonArray();
		plans.forEach(contractNos::add);
		own.add("contractNos", contractNos);
		own.addProperty("loanNum", 0);
		return own;
	}

	/** A lot as bean FinancialOwnInfo; incomeAmt: its income of the days of the period gone by. */
	private static JsonObject financialOwn(StubServer server, JsonObject lot) {
		JsonObject fund = FundApi.fund(server, Json.str(lot, "fundId"));
		JsonObject info = new JsonObject();
		Json.copyStrings(fund, info, "fundId", "fundNm", "fundShortNm", "investArea", "suggestion", "canPurchase",
				"fundTp", "remark", "fundSt");
		for (String key : new String[] { "incomeUnitA", "incomeUnitB", "minSubAmt", "maxSubAmt", "minBidAmt", "maxBidAmt",
				"lastIncomeA", "lastIncomeB" }) {
			info.add(key, fund.get(key));
		}
		info.addProperty("carryDate", Json.str(lot, "carryDate"));
		info.addProperty("changeDateFat", Json.str(fund, "navDt"));
		info.add("changeIncomeUnit", fund.get("incomeUnitA"));
		LocalDate carry = LocalDate.parse(Json.str(lot, "carryDate"));
		long days = Math.max(0, Math.min(period(server), ChronoUnit.DAYS.between(carry, LocalDate.now())));
		BigDecimal income = Json.money(lot, "amount").multiply(Json.money(fund, "lastIncomeA"))
				.multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 2, RoundingMode.DOWN);
		JsonObject own = new JsonObject();
		own.add("finanacial", info);
		own.addProperty("balance", Json.money(lot, "amount"));
		own.addProperty("avaliable", Json.money(lot, "avaliable"));
		own.addProperty("incomeAmt", income);
		own.addProperty("carryDate", Json.str(lot, "carryDate"));
		own.addProperty("fundLv", Json.str(lot, "fundLv"));
		own.addProperty("canRedeem", "1");
		own.addProperty("canRecharge", isOpen(server, lot) ? "1" : "0");
		own.addProperty("carryCount", 1);
		own.addProperty("appDt", Json.str(lot, "appDt"));
		own.addProperty("carryShares", income);
		return own;
	}

	/**
	 * Each fund the user ever held under "profits" (bean FundProfit): the profit of the shares held
	 * (holdProfit), of those taken out (hasBeenProfit) and both (accProfit), with the totals.
	 */
	static JsonObject fundProfit(Request req) throws ApiError {
		StubServer server = req.server();
		JsonArray profits = new JsonArray();
		BigDecimal hold = BigDecimal.ZERO;
		BigDecimal has = BigDecimal.ZERO;
		for (JsonElement item : holdings(server, req.custNo())) {
			JsonObject holding = item.getAsJsonObject();
			JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
			BigDecimal value = Json.round(Json.money(holding, "shares").multiply(navOn(fund, LocalDate.now())));
			BigDecimal cost = Json.round(Json.money(holding, "cost"));
			BigDecimal realized = Json.round(Json.money(holding, "realized"));
			JsonObject profit = new JsonObject();
			Json.copyStrings(fund, profit, "fundId", "fundNm");
			profit.addProperty("holdProfit", value.subtract(cost));
			profit.addProperty("hasBeenProfit", realized);
			profit.addProperty("accProfit", value.subtract(cost).add(realized));
			profit.addProperty("finalMarketVal", value);
			profit.addProperty("principal", Json.round(Json.money(holding, "invested")));
			profit.addProperty("redemAmt", Json.round(Json.money(holding, "redeemed")));
			profit.addProperty("cost", cost);
			profits.add(profit);
			hold = hold.add(value.subtract(cost));
			has = has.add(realized);
		}
		JsonObject body = new JsonObject();
		body.add("profits", profits);
		body.addProperty("totalHoldProfit", hold);
		body.addProperty("totalHasProfit", has);
		body.addProperty("totalAccProfit", hold.add(has));
		return body;
	}

	/** The funds the user ever held under "funds" (bean FundHistoryInfo). */
	static JsonObject historyFunds(Request req) throws ApiError {
		JsonArray funds = new JsonArray();
		for (JsonElement item : holdings(req.server(), req.custNo())) {
			JsonObject row = new JsonObject();
			Json.copyStrings(FundApi.fund(req.server(), Json.str(item.getAsJsonObject(), "fundId")), row, "fundId", "fundNm");
			funds.add(row);
		}
		JsonObject body = new JsonObject();
		body.add("funds", funds);
		return body;
	}

	/**
	 * fundId (empty: all), startDate and endDate (yyyyMMdd): each fund's profit over the days under
	 * "profits" (bean FundRegionProfit: the value at the start (initAmt) and the end
	 * (finalMarketVal), the money put in (investCost) and taken out (investIncome) meanwhile, and
	 * profit = finalMarketVal + investIncome - initAmt - investCost), with totalProfit.
	 */
	static JsonObject regionProfit(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		LocalDate start = compactDate(req.required("startDate"));
		LocalDate end = compactDate(req.required("endDate"));
		if (start.isAfter(end)) {
			throw new ApiError(10002, "开始日期不能晚于结束日期");
		}
		String only = req.param("fundId", "");
		Map<String, BigDecimal[]> funds = new LinkedHashMap<String, BigDecimal[]>();
		// per fund: shares before the start, shares at the end, money in, money out
		for (JsonElement item : TradeApi.trades(server)) {
			JsonObject trade = item.getAsJsonObject();
			if (!Json.str(trade, "custNo").equals(Json.str(user, "custNo")) || !trade.has("moves")) {
				continue;
			}
			LocalDate day = LocalDate.parse(Json.str(trade, "date").substring(0, 10));
			if (day.isAfter(end)) {
				continue;
			}
			for (JsonElement m : trade.getAsJsonArray("moves")) {
				JsonObject move = m.getAsJsonObject();
				String fundId = Json.str(move, "fundId");
				if (!only.isEmpty() && !only.equals(fundId)) {
					continue;
				}
				BigDecimal[] sums = funds.computeIfAbsent(fundId, k -> new BigDecimal[] { BigDecimal.ZERO,
						BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO });
				BigDecimal shares = Json.money(move, "shares");
				BigDecimal amount = Json.money(move, "amount");
				sums[1] = sums[1].add(shares);
				if (day.isBefore(start)) {
					sums[0] = sums[0].add(shares);
				} else if (amount.signum() > 0) {
					sums[2] = sums[2].add(amount);
				} else {
					sums[3] = sums[3].subtract(amount);
				}
			}
		}
		JsonArray profits = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		for (Map.Entry<String, BigDecimal[]> entry : funds.entrySet()) {
			BigDecimal[] sums = entry.getValue();
			if (sums[0].signum() == 0 && sums[2].signum() == 0 && sums[3].signum() == 0) {
				continue;
			}
			JsonObject fund = FundApi.fund(server, entry.getKey());
			BigDecimal init = Json.round(sums[0].multiply(navOn(fund, start.minusDays(1))));
			BigDecimal last = Json.round(sums[1].multiply(navOn(fund, end)));
			BigDecimal profit = last.add(sums[3]).subtract(init).subtract(sums[2]);
			JsonObject row = new JsonObject();
			Json.copyStrings(fund, row, "fundId", "fundNm");
			row.addProperty("initAmt", init);
			row.addProperty("finalMarketVal", last);
			row.addProperty("investCost", Json.round(sums[2]));
			row.addProperty("investIncome", Json.round(sums[3]));
			row.addProperty("profit", Json.round(profit));
			profits.add(row);
			total = total.add(profit);
		}
		JsonObject body = new JsonObject();
		body.add("profits", profits);
		body.addProperty("totalProfit", Json.round(total));
		return body;
	}


	/** The value of the user's funds (fundValue) and financial lots (added to lcassets), and hasFundAsset. */
	static void fillSummary(StubServer server, JsonObject user, JsonObject summary) {
		String custNo = Json.str(user, "custNo");
		BigDecimal funds = BigDecimal.ZERO;
		for (JsonElement item : holdings(server, custNo)) {
			JsonObject holding = item.getAsJsonObject();
			JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
			funds = funds.add(Json.round(Json.money(holding, "shares").multiply(navOn(fund, LocalDate.now()))));
		}
		BigDecimal financial = BigDecimal.ZERO;
		for (JsonElement item : lots(server, custNo)) {
			financial = financial.add(Json.money(item.getAsJsonObject(), "amount"));
		}
		summary.addProperty("fundValue", Json.round(funds));
		summary.addProperty("lcassets", Json.round(Json.money(summary, "lcassets").add(financial)));
		if (funds.signum() > 0 || financial.signum() > 0) {
			summary.addProperty("hasFundAsset", "1");
		}
	}

	// ---- for the other areas ----

	/** The user's fund holdings (see the header): the one place that keeps them. */
	public static JsonArray holdings(StubServer server, String custNo) {
		return Json.arr(Json.obj(data(server), "holdings"), custNo);
	}

	/** The user's holding of the fund, or null. */
	public static JsonObject holding(StubServer server, String custNo, String fundId) {
		return Json.find(holdings(server, custNo), "fundId", fundId);
	}

	/** The shares of the holding that can be sold: shares - frozen. */
	public static BigDecimal available(JsonObject holding) {
		return Json.money(holding, "shares").subtract(Json.money(holding, "frozen"));
	}

	/**
	 * Redeems shares of the user's holding into XJB at today's NAV without a fee (pledged shares
	 * sold to repay a loan): the holding shrinks, the money is paid in and the trade is recorded
	 * under serialNo. Answers the money paid.
	 */
	public static BigDecimal redeemToXjb(StubServer server, JsonObject user, String serialNo, String fundId,
			BigDecimal shares) {
		JsonObject fund = FundApi.fund(server, fundId);
		JsonObject holding = holding(server, Json.str(user, "custNo"), fundId);
		BigDecimal paid = Json.round(shares.multiply(navOn(fund, LocalDate.now())));
		takeOut(holding, shares, paid);
		TradeApi.addBalance(server, user, "赎回：" + Json.str(fund, "fundNm"), paid);
		JsonObject payment = new JsonObject();
		payment.addProperty("cashFrm", "V");
		JsonObject record = fundRecord(server, user, serialNo, AP_REDEEM_XJB, fund, paid, shares, BigDecimal.ZERO,
				payment, Json.now());
		record.getAsJsonObject("fundTrade").addProperty("balance", Json.money(holding, "shares"));
		record.add("moves", moves(fund, shares.negate(), paid.negate()));
		return paid;
	}

	/** The fund's NAV on the day: from its NAV history, the latest after navDt; 1 for money and financial funds. */
	public static BigDecimal navOn(JsonObject fund, LocalDate day) {
		if (isMoney(fund)) {
			return BigDecimal.ONE;
		}
		long back = ChronoUnit.DAYS.between(day, LocalDate.parse(Json.str(fund, "navDt")));
		return BigDecimal.valueOf(FundApi.round(FundApi.navAt(fund, (int) Math.max(0, back)), 4));
	}

	// ---- helpers ----

	private static JsonObject data(StubServer server) {
		return server.data("fundtrade");
	}

	private static JsonArray lots(StubServer server, String custNo) {
		return Json.arr(Json.obj(data(server), "financials"), custNo);
	}

	private static JsonArray mips(StubServer server, String custNo) {
		return Json.arr(Json.obj(data(server), "mips"), custNo);
	}

	private static boolean isMoney(JsonObject fund) {
		return "1".equals(Json.str(fund, "fundTp")) || isFinancial(fund);
	}

	private static boolean isFinancial(JsonObject fund) {
		return "8".equals(Json.str(fund, "fundTp"));
	}

	/** Purchases: canPurchase 1 and a status that sells (0 normal, 1 in issue, 6 redemptions paused). */
	private static void checkBuyable(JsonObject fund) throws ApiError {
		if (!"1".equals(Json.str(fund, "canPurchase")) || !Arrays.asList("0", "1", "6").contains(Json.str(fund, "fundSt"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该基金暂停申购");
		}
	}

	/** The payment of the request (cashFrm V: the XJB balance, B: the user's card bankAcco) for the amount. */
	private static JsonObject payment(Request req, JsonObject user, BigDecimal amount) throws ApiError {
		JsonObject order = new JsonObject();
		if ("B".equals(req.param("cashFrm"))) {
			JsonObject card = TradeApi.userCard(user, req.param("bankAcco"));
			order.addProperty("cashFrm", "B");
			Json.copyStrings(card, order, "bankNo", "bankAcco", "bankName");
		} else if ("V".equals(req.param("cashFrm"))) {
			order.addProperty("cashFrm", "V");
		} else {
			throw new ApiError(10002, "请选择支付方式");
		}
		checkPayment(req.server(), user, order, amount);
		return order;
	}

	/** The balance covers a payment from XJB; a card can pay and within its single limit. */
	private static void checkPayment(StubServer server, JsonObject user, JsonObject order, BigDecimal amount)
			throws ApiError {
		if ("V".equals(Json.str(order, "cashFrm"))) {
			if (amount.compareTo(Json.money(XjbApi.account(server, Json.str(user, "custNo")), "balance")) > 0) {
				throw new ApiError(TradeApi.TRADE_REFUSED, "现金宝可用余额不足");
			}
			return;
		}
		JsonObject card = TradeApi.userCard(user, Json.str(order, "bankAcco"));
		if (!"1".equals(Json.str(card, "tradeFlag"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该银行卡暂不能支付");
		}
		BigDecimal single = Json.money(card, "singleThreashHold");
		if (single.signum() > 0 && amount.compareTo(single) > 0) {
			throw new ApiError(TradeApi.OVER_SINGLE_LIMIT, "支付金额超过该卡单笔限额" + TradeApi.money(single) + "元");
		}
	}

	/** Takes the amount from XJB (a card pays through its bank). */
	private static void pay(StubServer server, JsonObject user, JsonObject order, BigDecimal amount) throws ApiError {
		checkPayment(server, user, order, amount);
		if ("V".equals(Json.str(order, "cashFrm"))) {
			String fundNm = Json.str(FundApi.fund(server, Json.str(order, "fundId")), "fundNm");
			TradeApi.addBalance(server, user, "购买：" + fundNm, amount.negate());
		}
	}

	/** "现金宝" or "工商银行（尾号3445）". */
	private static String payer(JsonObject order) {
		String bankAcco = Json.str(order, "bankAcco");
		return "V".equals(Json.str(order, "cashFrm")) ? "现金宝"
				: Json.str(order, "bankName") + "（尾号" + bankAcco.substring(Math.max(0, bankAcco.length() - 4)) + "）";
	}

	/** The front-end fee of the amount at the rate (in percent): amount - amount / (1 + rate). */
	private static BigDecimal fee(BigDecimal amount, BigDecimal rate) {
		BigDecimal net = amount.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(100).add(rate), 2,
				RoundingMode.HALF_UP);
		return amount.subtract(net);
	}

	private static String percent(BigDecimal rate) {
		return rate.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
	}

	/** The user's purchases of the fund today. */
	private static BigDecimal todayPurchases(StubServer server, JsonObject user, String fundId) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement item : TradeApi.trades(server)) {
			JsonObject trade = item.getAsJsonObject();
			if (Json.str(trade, "custNo").equals(Json.str(user, "custNo")) && fundId.equals(Json.str(trade, "fundId"))
					&& PURCHASES.contains(Json.str(trade, "apKind")) && Json.str(trade, "date").startsWith(Json.today())) {
				total = total.add(Json.money(trade, "amount"));
			}
		}
		return total;
	}

	/** The user's holding of the fund with shares, or 8005. */
	private static JsonObject heldFund(StubServer server, JsonObject user, JsonObject fund) throws ApiError {
		JsonObject holding = holding(server, Json.str(user, "custNo"), Json.str(fund, "fundId"));
		if (holding == null || Json.money(holding, "shares").signum() == 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "您未持有该基金");
		}
		return holding;
	}

	/** Shares taken out: at most the available ones, at least minRedQty / minConQty, leaving 0 or minHolQty. */
	private static void checkSharesOut(JsonObject fund, JsonObject holding, BigDecimal shares, String what)
			throws ApiError {
		BigDecimal available = available(holding);
		if (shares.compareTo(available) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, what + "份额超过可用份额" + TradeApi.money(available) + "份");
		}
		BigDecimal min = Json.money(fund, "转换".equals(what) ? "minConQty" : "minRedQty");
		if (shares.compareTo(min) < 0 && shares.compareTo(available) < 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, what + "份额不能低于" + TradeApi.money(min) + "份");
		}
		BigDecimal rest = Json.money(holding, "shares").subtract(shares);
		BigDecimal keep = Json.money(fund, "minHolQty");
		if (rest.signum() > 0 && rest.compareTo(keep) < 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, what + "后剩余份额不能低于" + TradeApi.money(keep) + "份，请全部" + what);
		}
	}

	/** Shares leave the holding for the money: their part of the cost goes, the rest is profit made. */
	private static void takeOut(JsonObject holding, BigDecimal shares, BigDecimal money) {
		BigDecimal all = Json.money(holding, "shares");
		BigDecimal cost = Json.money(holding, "cost").multiply(shares).divide(all, 2, RoundingMode.HALF_UP);
		add(holding, "shares", shares.negate());
		add(holding, "cost", cost.negate());
		add(holding, "redeemed", money);
		add(holding, "realized", money.subtract(cost));
	}

	/** The redeem rate in percent for the days the holding is held (its fund's redeemRates). */
	private static BigDecimal redeemRate(JsonObject fund, JsonObject holding) {
		long held = ChronoUnit.DAYS.between(LocalDate.parse(Json.str(holding, "openDate")), LocalDate.now());
		Pattern upper = Pattern.compile("(?:至|持有)(\\d+)(天|年)(?:以内|$)");
		for (JsonElement item : Json.arr(fund, "redeemRates")) {
			JsonObject rate = item.getAsJsonObject();
			Matcher m = upper.matcher(Json.str(rate, "title"));
			if (!m.find() || held < Long.parseLong(m.group(1)) * ("年".equals(m.group(2)) ? 365 : 1)) {
				return new BigDecimal(Json.str(rate, "curRate").replace("%", ""));
			}
		}
		return BigDecimal.ZERO;
	}

	/** Trading days until the redeemed money is paid: money funds 1, bonds 2, overseas 7, others 3. */
	private static int payDays(JsonObject fund) {
		String type = Json.str(fund, "fundTp");
		return isMoney(fund) ? 1 : "2".equals(type) ? 2 : "4".equals(type) ? 7 : 3;
	}

	/** A fund can be converted into another of the company's funds that sells, but a financial product. */
	private static boolean canConvert(JsonObject from, JsonObject to) {
		return !Json.str(from, "fundId").equals(Json.str(to, "fundId")) && !isFinancial(from) && !isFinancial(to)
				&& "1".equals(Json.str(to, "canPurchase")) && Arrays.asList("0", "6").contains(Json.str(to, "fundSt"));
	}

	private static JsonObject lot(StubServer server, JsonObject user, String fundId, String carryDate) throws ApiError {
		for (JsonElement item : lots(server, Json.str(user, "custNo"))) {
			JsonObject lot = item.getAsJsonObject();
			if (fundId.equals(Json.str(lot, "fundId")) && carryDate.equals(Json.str(lot, "carryDate"))
					&& Json.money(lot, "amount").signum() > 0) {
				return lot;
			}
		}
		throw new ApiError(TradeApi.TRADE_REFUSED, "您未持有该笔理财");
	}

	private static void checkLot(JsonObject lot, BigDecimal amount) throws ApiError {
		if (amount.compareTo(Json.money(lot, "avaliable")) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "赎回金额超过可赎回金额" + TradeApi.money(Json.money(lot, "avaliable")) + "元");
		}
	}

	private static long period(StubServer server) {
		return (long) Json.num(data(server), "financialPeriodDays");
	}

	private static LocalDate periodEnd(StubServer server, JsonObject lot) {
		return LocalDate.parse(Json.str(lot, "carryDate")).plusDays(period(server));
	}

	/** A lot whose period has ended can be redeemed. */
	private static boolean isOpen(StubServer server, JsonObject lot) {
		return !LocalDate.now().isBefore(periodEnd(server, lot));
	}

	private static JsonObject plan(StubServer server, JsonObject user, String contractNo) throws ApiError {
		JsonObject plan = Json.find(mips(server, Json.str(user, "custNo")), "contractNo", contractNo);
		if (plan == null) {
			throw new ApiError(10002, "定投计划不存在");
		}
		return plan;
	}

	/** The contract numbers of the user's normal and paused plans of the fund. */
	private static List<String> livePlans(StubServer server, String custNo, String fundId) {
		List<String> plans = new ArrayList<String>();
		for (JsonElement item : mips(server, custNo)) {
			JsonObject plan = item.getAsJsonObject();
			if (fundId.equals(Json.str(plan, "fundId")) && !"C".equals(Json.str(plan, "contractSt"))) {
				plans.add(Json.str(plan, "contractNo"));
			}
		}
		return plans;
	}

	private static String cycleName(String cycle, int day) {
		String[] week = { "星期一", "星期二", "星期三", "星期四", "星期五" };
		return "MM".equals(cycle) ? "每月" + day + "日" : ("2W".equals(cycle) ? "每两周" : "每周") + week[day - 1];
	}

	private static String stateName(String state) {
		return "N".equals(state) ? "正常" : "P".equals(state) ? "暂停" : "终止";
	}

	private static String kindName(String kind) {
		return "fund_mip_pause".equals(kind) ? "暂停定投" : "fund_mip_resume".equals(kind) ? "恢复定投" : "终止定投";
	}

	private static String melonName(String melonMd) {
		return "0".equals(melonMd) ? "红利再投" : "现金分红";
	}

	private static LocalDate compactDate(String text) throws ApiError {
		try {
			return LocalDate.parse(text, FundApi.COMPACT_DAY);
		} catch (DateTimeParseException e) {
			throw new ApiError(10002, "请选择正确的日期");
		}
	}

	private static void add(JsonObject o, String key, BigDecimal amount) {
		o.addProperty(key, Json.money(o, key).add(amount));
	}

	private static JsonArray moves(JsonObject fund, BigDecimal shares, BigDecimal amount) {
		JsonObject move = new JsonObject();
		move.addProperty("fundId", Json.str(fund, "fundId"));
		move.addProperty("shares", shares);
		move.addProperty("amount", amount);
		JsonArray moves = new JsonArray();
		moves.add(move);
		return moves;
	}

	/** The trade record of a fund trade with its ECTradeInfo fields and fundTrade (bean FundTradeInfo). */
	private static JsonObject fundRecord(StubServer server, JsonObject user, String serialNo, String apKind,
			JsonObject fund, BigDecimal amount, BigDecimal shares, BigDecimal fee, JsonObject payment, String date) {
		String title = tradeName(apKind) + "：" + Json.str(fund, "fundNm");
		JsonObject record = TradeApi.record(server, user, serialNo, apKind, title, amount, "S");
		record.addProperty("date", date);
		record.addProperty("apKind", apKind);
		record.addProperty("fundId", Json.str(fund, "fundId"));
		record.addProperty("tradeSt", "交易成功");
		record.addProperty("cancelFlag", false);
		record.addProperty("remark", "");
		record.addProperty("img", "");
		JsonObject trade = new JsonObject();
		trade.addProperty("serialNo", serialNo);
		Json.copyStrings(fund, trade, "fundId", "fundNm");
		trade.addProperty("apKind", apKind);
		trade.addProperty("apKindNm", tradeName(apKind));
		trade.addProperty("cashFrm", Json.str(payment, "cashFrm"));
		trade.addProperty("bankAcco", Json.str(payment, "bankAcco"));
		trade.addProperty("tradeDate", date.substring(0, 10));
		trade.addProperty("createDate", date);
		trade.add("feeDiscount", fund.get("feeDiscount"));
		trade.addProperty("fee", fee);
		trade.addProperty("subAmt", Json.round(amount));
		trade.addProperty("subQuty", shares);
		trade.addProperty("balance", 0);
		trade.addProperty("ackQuty", 0);
		trade.addProperty("inAckQuty", 0);
		trade.addProperty("tradeSt", "S");
		trade.addProperty("isTop", "0");
		record.add("fundTrade", trade);
		return record;
	}

	/** The trade record of a financial product trade with financialTrade (bean FinancialTradeInfo). */
	private static JsonObject financialRecord(StubServer server, JsonObject user, String serialNo, String apKind,
			JsonObject fund, BigDecimal amount, String status, JsonObject payment) {
		JsonObject record = TradeApi.record(server, user, serialNo, apKind, tradeName(apKind) + "："
				+ Json.str(fund, "fundNm"), amount, status);
		record.addProperty("apKind", apKind);
		record.addProperty("fundId", Json.str(fund, "fundId"));
		record.addProperty("tradeSt", "S".equals(status) ? "交易成功" : "处理中");
		record.addProperty("cancelFlag", false);
		record.addProperty("remark", "");
		record.addProperty("img", "");
		JsonObject trade = new JsonObject();
		trade.addProperty("serialNo", serialNo);
		Json.copyStrings(fund, trade, "fundId", "fundNm");
		trade.addProperty("apKind", apKind);
		trade.addProperty("apKindNm", tradeName(apKind));
		trade.addProperty("cashFrm", Json.str(payment, "cashFrm"));
		trade.addProperty("bankAcco", Json.str(payment, "bankAcco"));
		trade.addProperty("tradeDate", Json.today());
		trade.addProperty("createDate", Json.now());
		trade.addProperty("feeDiscount", 1);
		trade.addProperty("fee", 0);
		trade.addProperty("subAmt", Json.round(amount));
		trade.addProperty("subQuty", Json.round(amount));
		trade.addProperty("balance", 0);
		trade.addProperty("tradeSt", status);
		record.add("financialTrade", trade);
		return record;
	}

	private static String tradeName(String apKind) {
		switch (apKind) {
		case AP_SUBSCRIBE:
			return "认购";
		case AP_PURCHASE:
			return "申购";
		case AP_REDEEM_ORDER:
			return "预约赎回";
		case AP_MELON:
			return "设置分红方式";
		case AP_CONVERT:
			return "基金转换";
		case AP_MIP:
			return "定投申购";
		case AP_MIP_CANCEL:
			return "终止定投计划";
		case AP_MIP_EDIT:
			return "变更定投计划";
		case AP_MIP_PAUSE:
			return "暂停定投计划";
		case AP_MIP_RESUME:
			return "恢复定投计划";
		case AP_XJB_SUBSCRIBE:
			return "现金宝认购";
		case AP_XJB_PURCHASE:
			return "现金宝申购";
		default:
			return "赎回至现金宝";
		}
	}

	private static String orange(String text) {
		return "<font color='#FF7F00'>" + text + "</font>";
	}
}
