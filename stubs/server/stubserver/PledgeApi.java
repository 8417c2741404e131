// The back end's stand-in, pledge loans (质押借款): loans against fund holdings (the holdings that can
// be pledged, the loan terms, the shares a loan needs, the loan, its repayment from XJB or by
// redeeming the pledged shares, adding pledge, the open and the repaid loans) and against top
// financial holdings (the loan, its repayment). A loan is paid into the XJB balance; a repayment
// takes the loan with its interest back. Each is confirmed with the trade password (TradeConfirm).
//
// Data: pledge.json - "funds" (the funds that can be pledged: fundId -> pledge rate, the part of the
// market value that can be lent), "fundTerms" and "topTerms" (minLoanAmt, maxLoanAmt, periodDays,
// dayRate and punitiveDayRate as ratios a day, referRate, minPledgeVal: the least pledge added,
// warnRate/unwindRate: the loan-to-value ratios of the warning and the unwind line as multiples of
// the fund's pledge rate), the texts
// (loanApplyInfo, pledgeRateTip, the protocols), and the loans by custNo: "loans" (funds) and
// "topLoans" (top financial): serialNo, fundId (assetId of a top financial one), loanAmt, pledgeQty
// (the shares the loan needs: loanAmt / (pledge rate x NAV); pledgeNav: that NAV), loanDate, repaymentDate, repayStatus (bean FundLoanInfo: 0 to repay, 1 repaid from XJB, 2 repaid
// by redeeming the pledge), actualRepayDate, actualRepayMethod, interest and punitiveAmt when repaid.
// A fund loan locks its shares through the holding's "frozen" (FundTradeApi); a top financial
// loan marks the holding pledgeStatus "2" (质押中) until it is repaid.
// Interest: loanAmt x dayRate for each day from the loan day to the repayment (the loan day not
// counted); after repaymentDate also loanAmt x punitiveDayRate a day (罚息).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public final class PledgeApi {

	/** Repay statuses (bean FundLoanInfo.REPAYSTATUS_*). */
	static final String TO_REPAY = "0", REPAID_XJB = "1", REPAID_REDEEM = "2";

	private static final String KIND_LOAN = "pledge_loan", KIND_REPAY = "pledge_repay", KIND_RAISE = "pledge_raise",
			KIND_TOP_LOAN = "top_pledge_loan", KIND_TOP_REPAY = "top_pledge_repay";

	/** The trade codes of the records (dict/FundDictionary): money in, money out, shares frozen. */
	private static final String AP_IN = "970", AP_OUT = "971", AP_FREEZE = "131";

	private static final String FUND_PROTOCOL = "pledge/fund_protocol.html", TOP_PROTOCOL = "pledge/top_protocol.html";

	private PledgeApi() {
	}

	static void register(StubServer server) {
		server.seed("pledge");
		server.handle("services/info", PledgeApi::info);
		server.handle("services/fund/query_can_pledge_list", PledgeApi::canPledge);
		server.handle("services/fund/loan_money", PledgeApi::loanTerms);
		server.handle("services/fund/calc_pledge_qty", PledgeApi::calcQty);
		server.handle("services/fund/loan_money_confirm", PledgeApi::loan);
		server.handle("services/fund/query_pledge_process_list", req -> loans(req, true));
		server.handle("services/fund/query_pledge_history_list", req -> loans(req, false));
		server.handle("services/fund/repayment_money_confirm", PledgeApi::repay);
		server.handle("services/fund/pledge_rate_tip", PledgeApi::rateTip);
		server.handle("services/fund/raise_pledge", PledgeApi::raiseInfo);
		server.handle("services/fund/raise_pledge_confirm", PledgeApi::raise);
		server.handle("services/top_financial/loan_money", PledgeApi::topLoanTerms);
		server.handle("services/top_financial/loan_money_confirm", PledgeApi::topLoan);
		server.handle("services/top_financial/repayment_money", PledgeApi::topRepayment);
		server.handle("services/top_financial/repayment_money_confirm", PledgeApi::topRepay);
		server.handleBytes(FUND_PROTOCOL, "text/html;charset=UTF-8", req -> page(req, "fundProtocol"));
		server.handleBytes(TOP_PROTOCOL, "text/html;charset=UTF-8", req -> page(req, "topProtocol"));
		TradeConfirm.action(KIND_LOAN, PledgeApi::confirmLoan);
		TradeConfirm.action(KIND_REPAY, PledgeApi::confirmRepay);
		TradeConfirm.action(KIND_RAISE, PledgeApi::confirmRaise);
		TradeConfirm.action(KIND_TOP_LOAN, PledgeApi::confirmTopLoan);
		TradeConfirm.action(KIND_TOP_REPAY, PledgeApi::confirmTopRepay);
		server.addAccountPart((user, summary) -> fillSummary(server, user, summary));
	}

	// ---- funds ----

	/** loanApplyInfo: the rule of loan applications shown above the loan form. */
	static JsonObject info(Request req) {
		JsonObject body = new JsonObject();
		body.addProperty("loanApplyInfo", Json.str(data(req.server()), "loanApplyInfo"));
		return body;
	}

	/** The user's holdings that can be pledged (bean FundPledgeInfo) under "loans". */
	static JsonObject canPledge(Request req) throws ApiError {
		StubServer server = req.server();
		String custNo = req.custNo();
		JsonArray all = new JsonArray();
		for (JsonElement item : FundTradeApi.holdings(server, custNo)) {
			JsonObject holding = item.getAsJsonObject();
			BigDecimal rate = rate(server, Json.str(holding, "fundId"));
			if (rate == null || FundTradeApi.available(holding).signum() <= 0) {
				continue;
			}
			JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
			JsonObject info = new JsonObject();
			info.addProperty("id", Json.str(fund, "fundId"));
			info.addProperty("type", "0");
			info.addProperty("fundNm", Json.str(fund, "fundNm"));
			info.addProperty("avaliable", FundTradeApi.available(holding));
			info.addProperty("marketValue", marketValue(fund, FundTradeApi.available(holding)));
			info.addProperty("canLoanRate", rate);
			info.addProperty("maxLoanAmt", maxLoan(server, holding));
			all.add(info);
		}
		return Json.page(all, "loans", 1, Math.max(all.size(), 1));
	}

	/** fundId: the terms of a loan against the holding under "loan" (bean FundLoanReqInfo). */
	static JsonObject loanTerms(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject holding = pledgeable(req);
		JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
		JsonObject terms = fundTerms(server);
		JsonObject loan = new JsonObject();
		Json.copyStrings(fund, loan, "fundId", "fundNm");
		loan.addProperty("dayRate", percent(Json.money(terms, "dayRate"), 2));
		loan.addProperty("referRate", Json.str(terms, "referRate"));
		loan.addProperty("periodLoan", Json.str(terms, "periodDays"));
		loan.addProperty("repaymentDate", LocalDate.now().plusDays((long) Json.num(terms, "periodDays")).toString());
		loan.addProperty("reimbIntro", Json.str(terms, "reimbIntro"));
		loan.add("pledgeRate", rateOf(server, holding));
		loan.addProperty("protocolUrl", server.baseUrl() + FUND_PROTOCOL);
		loan.addProperty("maxLoanAmt", maxLoan(server, holding));
		loan.add("minLoanAmt", terms.get("minLoanAmt"));
		JsonObject body = new JsonObject();
		body.add("loan", loan);
		return body;
	}

	/** fundId, loanAmt: the shares the loan needs pledged (pledgeQty), at most the available ones. */
	static JsonObject calcQty(Request req) throws ApiError {
		JsonObject holding = pledgeable(req);
		BigDecimal amount = TradeApi.amount(req, "loanAmt", "请输入正确的借款金额");
		JsonObject body = new JsonObject();
		body.addProperty("pledgeQty", sharesFor(req.server(), holding, amount).toPlainString());
		return body;
	}

	/** fundId, loanAmt: between the least and the most the holding can borrow; leaves the loan to be confirmed. */
	static JsonObject loan(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject holding = pledgeable(req);
		BigDecimal amount = TradeApi.amount(req, "loanAmt", "请输入正确的借款金额");
		checkLoan(fundTerms(server), amount, maxLoan(server, holding));
		BigDecimal shares = sharesFor(server, holding, amount);
		JsonObject order = new JsonObject();
		order.addProperty("fundId", Json.str(holding, "fundId"));
		order.addProperty("loanAmt", amount);
		order.addProperty("pledgeQty", shares);
		String fundNm = Json.str(FundApi.fund(server, Json.str(holding, "fundId")), "fundNm");
		return TradeConfirm.pending(req, KIND_LOAN, order, "质押" + fundNm + TradeApi.money(shares) + "份<br/>借款金额："
				+ orange(TradeApi.money(amount)) + "元，借款将转入现金宝");
	}

	static JsonObject confirmLoan(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject holding = FundTradeApi.holding(server, Json.str(user, "custNo"), Json.str(order, "fundId"));
		BigDecimal shares = Json.money(order, "pledgeQty");
		if (holding == null || shares.compareTo(FundTradeApi.available(holding)) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "可质押份额不足，请重新申请");
		}
		JsonObject loan = lend(server, user, serialNo, holding, Json.money(order, "loanAmt"), shares, LocalDate.now());
		JsonObject body = new JsonObject();
		body.addProperty("info", "借款" + orange(TradeApi.money(Json.money(loan, "loanAmt"))) + "元已转入现金宝，请于"
				+ Json.str(loan, "repaymentDate") + "前还款");
		return body;
	}

	/** The user's loans (bean FundLoanInfo) under "loans", newest first: open ones, or (history) the repaid ones. */
	static JsonObject loans(Request req, boolean open) throws ApiError {
		StubServer server = req.server();
		JsonArray all = new JsonArray();
		JsonArray loans = loans(server, req.custNo(), "loans");
		for (int i = loans.size() - 1; i >= 0; i--) {
			JsonObject loan = loans.get(i).getAsJsonObject();
			if (TO_REPAY.equals(Json.str(loan, "repayStatus")) == open) {
				all.add(loanInfo(server, loan));
			}
		}
		if (req.param("pageNo") == null) {
			return Json.page(all, "loans", 1, Math.max(all.size(), 1));
		}
		return Json.page(all, "loans", req.intParam("pageNo", 1), QueryApi.PAGE_SIZE);
	}

	/**
	 * fundId, serialNo, type (0: from the XJB balance, 1: by redeeming the pledged shares into XJB
	 * first): what is owed must be covered; leaves the repayment to be confirmed.
	 */
	static JsonObject repay(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject loan = openLoan(server, user, req);
		boolean redeem = "1".equals(req.required("type"));
		JsonObject fund = FundApi.fund(server, Json.str(loan, "fundId"));
		BigDecimal owed = owed(server, loan, LocalDate.now());
		checkRepay(server, user, loan, redeem);
		JsonObject order = new JsonObject();
		order.addProperty("loanNo", Json.str(loan, "serialNo"));
		order.addProperty("redeem", redeem);
		String info = redeem ? "赎回质押的" + Json.str(fund, "fundNm") + TradeApi.money(Json.money(loan, "pledgeQty"))
				+ "份还款<br/>应还总额：" + orange(TradeApi.money(owed)) + "元，赎回余款转入现金宝"
				: "使用现金宝余额还款<br/>应还总额：" + orange(TradeApi.money(owed)) + "元";
		return TradeConfirm.pending(req, KIND_REPAY, order, info);
	}

	static JsonObject confirmRepay(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject loan = Json.find(loans(server, Json.str(user, "custNo"), "loans"), "serialNo", Json.str(order, "loanNo"));
		if (loan == null || !TO_REPAY.equals(Json.str(loan, "repayStatus"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该笔借款已还款");
		}
		boolean redeem = order.get("redeem").getAsBoolean();
		checkRepay(server, user, loan, redeem);
		LocalDate today = LocalDate.now();
		BigDecimal owed = owed(server, loan, today);
		JsonObject fund = FundApi.fund(server, Json.str(loan, "fundId"));
		JsonObject holding = FundTradeApi.holding(server, Json.str(user, "custNo"), Json.str(loan, "fundId"));
		BigDecimal shares = Json.money(loan, "pledgeQty");
		holding.addProperty("frozen", Json.money(holding, "frozen").subtract(shares));
		BigDecimal paid = redeem ? FundTradeApi.redeemToXjb(server, user, server.nextSerialNo(), Json.str(fund, "fundId"),
				shares) : BigDecimal.ZERO;
		TradeApi.addBalance(server, user, "质押借款还款", owed.negate());
		loan.addProperty("interest", interest(server, loan, today));
		loan.addProperty("punitiveAmt", punitive(server, loan, today));
		loan.addProperty("repayStatus", redeem ? REPAID_REDEEM : REPAID_XJB);
		loan.addProperty("actualRepayDate", today.toString());
		loan.addProperty("actualRepayMethod", redeem ? "赎回质押基金还款" : "现金宝还款");
		TradeApi.record(server, user, serialNo, AP_OUT, "质押借款还款：" + Json.str(fund, "fundNm"), owed, "S");
		JsonObject body = new JsonObject();
		body.addProperty("info", redeem ? "赎回款" + TradeApi.money(paid) + "元已还款" + orange(TradeApi.money(owed)) + "元，余款"
				+ TradeApi.money(paid.subtract(owed)) + "元已转入现金宝" : "已从现金宝还款" + orange(TradeApi.money(owed)) + "元，"
				+ Json.str(fund, "fundNm") + TradeApi.money(shares) + "份已解押");
		return body;
	}

	/** tip: what the pledge rate, the warning line and the unwind line are. */
	static JsonObject rateTip(Request req) {
		JsonObject body = new JsonObject();
		body.addProperty("tip", Json.str(data(req.server()), "pledgeRateTip"));
		return body;
	}

	/**
	 * fundId, serialNo: the open loan's pledge under "pledge" (bean PledgeInfo): the NAV, the loan's
	 * ratio to the pledge's value now (pledgeRate), the values of the warning and the unwind line,
	 * the most that can be added (the value of the holding's available shares) and the least.
	 */
	static JsonObject raiseInfo(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject loan = openLoan(server, user, req);
		JsonObject fund = FundApi.fund(server, Json.str(loan, "fundId"));
		JsonObject terms = fundTerms(server);
		BigDecimal owed = owed(server, loan, LocalDate.now());
		BigDecimal value = marketValue(fund, Json.money(loan, "pledgeQty"));
		JsonObject pledge = new JsonObject();
		Json.copyStrings(fund, pledge, "fundId", "fundNm");
		pledge.addProperty("nav", FundTradeApi.navOn(fund, LocalDate.now()));
		pledge.addProperty("pledgeRate", owed.divide(value, 2, RoundingMode.UP));
		pledge.addProperty("cordonVal", line(server, loan, "warnRate", owed));
		pledge.addProperty("unwindVal", line(server, loan, "unwindRate", owed));
		pledge.addProperty("maxAddVal", maxAdd(server, user, loan));
		pledge.add("minPledgeVal", terms.get("minPledgeVal"));
		JsonObject body = new JsonObject();
		body.add("pledge", pledge);
		return body;
	}

	/** fundId, serialNo, subQty (the value in yuan to add): pledges more of the holding's available shares. */
	static JsonObject raise(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject loan = openLoan(server, user, req);
		BigDecimal value = TradeApi.amount(req, "subQty", "请输入正确的追加金额");
		BigDecimal shares = raiseShares(server, user, loan, value);
		JsonObject fund = FundApi.fund(server, Json.str(loan, "fundId"));
		JsonObject order = new JsonObject();
		order.addProperty("loanNo", Json.str(loan, "serialNo"));
		order.addProperty("value", value);
		return TradeConfirm.pending(req, KIND_RAISE, order, "追加质押" + Json.str(fund, "fundNm") + TradeApi.money(shares)
				+ "份<br/>参考市值：" + orange(TradeApi.money(value)) + "元");
	}

	static JsonObject confirmRaise(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		String custNo = Json.str(user, "custNo");
		JsonObject loan = Json.find(loans(server, custNo, "loans"), "serialNo", Json.str(order, "loanNo"));
		if (loan == null || !TO_REPAY.equals(Json.str(loan, "repayStatus"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该笔借款已还款");
		}
		BigDecimal value = Json.money(order, "value");
		BigDecimal shares = raiseShares(server, user, loan, value);
		JsonObject holding = FundTradeApi.holding(server, custNo, Json.str(loan, "fundId"));
		holding.addProperty("frozen", Json.money(holding, "frozen").add(shares));
		loan.addProperty("pledgeQty", Json.money(loan, "pledgeQty").add(shares));
		JsonObject fund = FundApi.fund(server, Json.str(loan, "fundId"));
		JsonObject detail = new JsonObject();
		Json.copyStrings(fund, detail, "fundId", "fundNm");
		detail.addProperty("apKind", AP_FREEZE);
		detail.addProperty("apKindNm", "追加质押");
		detail.addProperty("subAmt", value);
		detail.addProperty("subQuty", shares);
		QueryApi.fundTrade(server, custNo, serialNo, false, "追加质押：" + Json.str(fund, "fundNm"), "S", false, detail);
		JsonObject body = new JsonObject();
		body.addProperty("info", "已追加质押" + Json.str(fund, "fundNm") + orange(TradeApi.money(shares)) + "份，共质押"
				+ TradeApi.money(Json.money(loan, "pledgeQty")) + "份");
		return body;
	}

	// ---- top financial ----

	/** id (the holding's assetId): the terms of a loan against it under "loan" (bean LoanReqInfo). */
	static JsonObject topLoanTerms(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject holding = topPledgeable(req);
		JsonObject terms = topTerms(server);
		LocalDate today = LocalDate.now();
		LocalDate due = topDue(holding);
		long days = ChronoUnit.DAYS.between(today, due);
		JsonObject product = TopFinancialApi.product(server, Json.str(holding, "fundId"));
		JsonObject loan = new JsonObject();
		Json.copyStrings(product, loan, "fundId", "fundNm");
		loan.addProperty("repaymentDate", due.toString());
		loan.addProperty("dayRate", percent(Json.money(terms, "dayRate"), 3));
		loan.addProperty("expectLoanDay", days + "天");
		loan.addProperty("periodLoan", "约" + Math.max(1, Math.round(days / 30.0)) + "个月");
		loan.addProperty("reimbIntro", Json.str(terms, "reimbIntro"));
		loan.addProperty("pledgeRate", Json.str(terms, "pledgeRate"));
		loan.addProperty("marketValue", Json.money(holding, "marketValue").setScale(2).toPlainString());
		loan.addProperty("protocolUrl", server.baseUrl() + TOP_PROTOCOL);
		loan.add("nav", product.has("nav") ? product.get("nav") : null);
		JsonObject body = new JsonObject();
		body.add("loan", loan);
		return body;
	}

	/** id, loanAmt: at least minLoanAmt and at most the holding's value times the pledge rate; leaves it to be confirmed. */
	static JsonObject topLoan(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject holding = topPledgeable(req);
		BigDecimal amount = TradeApi.amount(req, "loanAmt", "请输入正确的借款金额");
		checkLoan(topTerms(server), amount, topMaxLoan(server, holding));
		JsonObject order = new JsonObject();
		order.addProperty("assetId", Json.str(holding, "assetId"));
		order.addProperty("loanAmt", amount);
		String fundNm = Json.str(TopFinancialApi.product(server, Json.str(holding, "fundId")), "fundNm");
		return TradeConfirm.pending(req, KIND_TOP_LOAN, order, "质押" + fundNm + "<br/>借款金额：" + orange(TradeApi.money(amount))
				+ "元，借款将转入现金宝");
	}

	static JsonObject confirmTopLoan(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		JsonObject holding = topPledgeable(server, user, Json.str(order, "assetId"));
		BigDecimal amount = Json.money(order, "loanAmt");
		checkLoan(topTerms(server), amount, topMaxLoan(server, holding));
		JsonObject loan = new JsonObject();
		loan.addProperty("serialNo", serialNo);
		loan.addProperty("fundId", Json.str(holding, "assetId"));
		loan.addProperty("loanAmt", amount);
		JsonObject product = TopFinancialApi.product(server, Json.str(holding, "fundId"));
		BigDecimal nav = Json.money(product, "nav");
		loan.addProperty("pledgeQty", amount.divide(nav.multiply(Json.money(topTerms(server), "pledgeRate")), 2,
				RoundingMode.UP));
		loan.add("pledgeNav", product.get("nav"));
		loan.addProperty("loanDate", Json.today());
		loan.addProperty("repaymentDate", topDue(holding).toString());
		loan.addProperty("repayStatus", TO_REPAY);
		loan.addProperty("pledgeStatus", Json.str(holding, "pledgeStatus"));
		loans(server, Json.str(user, "custNo"), "topLoans").add(loan);
		holding.addProperty("pledgeStatus", "2");
		String fundNm = Json.str(product, "fundNm");
		TradeApi.addBalance(server, user, "质押借款：" + fundNm, amount);
		TradeApi.record(server, user, serialNo, AP_IN, "质押借款：" + fundNm, amount, "S");
		JsonObject body = new JsonObject();
		body.addProperty("info", "借款" + orange(TradeApi.money(amount)) + "元已转入现金宝，请于" + Json.str(loan, "repaymentDate")
				+ "前还款");
		return body;
	}

	/** id: the open loan against the holding (bean RepaymentInfo): the principal, interest, fine and total. */
	static JsonObject topRepayment(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject loan = openTopLoan(server, req.user(), req.required("id"));
		JsonObject terms = topTerms(server);
		LocalDate today = LocalDate.now();
		JsonObject holding = Json.find(TopFinancialApi.holdings(server, req.custNo()), "assetId", Json.str(loan, "fundId"));
		JsonObject product = TopFinancialApi.product(server, Json.str(holding, "fundId"));
		LocalDate loanDate = LocalDate.parse(Json.str(loan, "loanDate"));
		LocalDate due = LocalDate.parse(Json.str(loan, "repaymentDate"));
		BigDecimal punitive = punitive(terms, loan, today);
		JsonObject info = new JsonObject();
		Json.copyStrings(product, info, "fundId", "fundNm");
		info.addProperty("fundName", Json.str(product, "fundNm"));
		info.addProperty("loanCorpus", Json.money(loan, "loanAmt").setScale(2).toPlainString());
		info.addProperty("interest", interest(terms, loan, today).toPlainString());
		info.addProperty("punitiveAmt", TradeApi.money(punitive));
		info.addProperty("punitiveDayRate", percent(Json.money(terms, "punitiveDayRate"), 3));
		info.addProperty("punitiveIntro", Json.str(terms, "punitiveIntro"));
		info.addProperty("actualLoanDate", loanDate.toString());
		info.addProperty("loanDayRate", percent(Json.money(terms, "dayRate"), 3));
		info.addProperty("periodLoan", ChronoUnit.DAYS.between(loanDate, due) + "天");
		info.addProperty("repaymentDate", due.toString());
		info.addProperty("reimbIntro", Json.str(terms, "reimbIntro"));
		info.addProperty("pledgePortion", TradeApi.money(Json.money(loan, "pledgeQty")));
		info.addProperty("interestEndDate", today.toString());
		info.addProperty("repaymentTotalAmt", owed(terms, loan, today).toPlainString());
		info.addProperty("isOverdue", today.isAfter(due) ? "Y" : "N");
		return info;
	}

	/** id: the XJB balance must cover what is owed; leaves the repayment to be confirmed. */
	static JsonObject topRepay(Request req) throws ApiError {
		StubServer server = req.server();
		JsonObject user = req.user();
		JsonObject loan = openTopLoan(server, user, req.required("id"));
		BigDecimal owed = owed(topTerms(server), loan, LocalDate.now());
		checkBalance(server, user, owed);
		JsonObject order = new JsonObject();
		order.addProperty("loanNo", Json.str(loan, "serialNo"));
		return TradeConfirm.pending(req, KIND_TOP_REPAY, order, "使用现金宝余额还款<br/>应还总额：" + orange(TradeApi.money(owed))
				+ "元");
	}

	static JsonObject confirmTopRepay(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError {
		StubServer server = req.server();
		String custNo = Json.str(user, "custNo");
		JsonObject loan = Json.find(loans(server, custNo, "topLoans"), "serialNo", Json.str(order, "loanNo"));
		if (loan == null || !TO_REPAY.equals(Json.str(loan, "repayStatus"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该笔借款已还款");
		}
		JsonObject terms = topTerms(server);
		LocalDate today = LocalDate.now();
		BigDecimal owed = owed(terms, loan, today);
		checkBalance(server, user, owed);
		TradeApi.addBalance(server, user, "质押借款还款", owed.negate());
		JsonObject holding = Json.find(TopFinancialApi.holdings(server, custNo), "assetId", Json.str(loan, "fundId"));
		holding.addProperty("pledgeStatus", Json.str(loan, "pledgeStatus"));
		loan.addProperty("interest", interest(terms, loan, today));
		loan.addProperty("punitiveAmt", punitive(terms, loan, today));
		loan.addProperty("repayStatus", REPAID_XJB);
		loan.addProperty("actualRepayDate", today.toString());
		loan.addProperty("actualRepayMethod", "现金宝还款");
		String fundNm = Json.str(TopFinancialApi.product(server, Json.str(holding, "fundId")), "fundNm");
		TradeApi.record(server, user, serialNo, AP_OUT, "质押借款还款：" + fundNm, owed, "S");
		JsonObject body = new JsonObject();
		body.addProperty("info", "已从现金宝还款" + orange(TradeApi.money(owed)) + "元，" + fundNm + "已解押");
		return body;
	}

	// ---- the account summary ----

	/** pledgeBalance: the value pledged; repayTotal: what the open loans owe today; hasLoan. */
	static void fillSummary(StubServer server, JsonObject user, JsonObject summary) {
		String custNo = Json.str(user, "custNo");
		LocalDate today = LocalDate.now();
		BigDecimal pledged = BigDecimal.ZERO;
		BigDecimal owed = BigDecimal.ZERO;
		for (JsonElement item : loans(server, custNo, "loans")) {
			JsonObject loan = item.getAsJsonObject();
			if (TO_REPAY.equals(Json.str(loan, "repayStatus"))) {
				pledged = pledged.add(marketValue(FundApi.fund(server, Json.str(loan, "fundId")), Json.money(loan, "pledgeQty")));
				owed = owed.add(owed(server, loan, today));
			}
		}
		for (JsonElement item : loans(server, custNo, "topLoans")) {
			JsonObject loan = item.getAsJsonObject();
			if (TO_REPAY.equals(Json.str(loan, "repayStatus"))) {
				pledged = pledged.add(Json.money(loan, "pledgeQty").multiply(Json.money(loan, "pledgeNav")));
				owed = owed.add(owed(topTerms(server), loan, today));
			}
		}
		summary.addProperty("pledgeBalance", Json.round(pledged));
		summary.addProperty("repayTotal", Json.round(owed));
		summary.addProperty("hasLoan", owed.signum() > 0 ? "1" : "0");
	}

	// ---- for the other areas and the tests ----

	/**
	 * A fund pledge loan the user took on the date (yyyy-MM-dd) against the fund held: the shares
	 * that the amount needs at that day's NAV are frozen, the money is paid into XJB and recorded.
	 */
	public static JsonObject loan(StubServer server, JsonObject user, String fundId, BigDecimal amount, String date) {
		JsonObject holding = FundTradeApi.holding(server, Json.str(user, "custNo"), fundId);
		LocalDate day = LocalDate.parse(date);
		BigDecimal nav = FundTradeApi.navOn(FundApi.fund(server, fundId), day);
		BigDecimal shares = amount.divide(nav.multiply(rate(server, fundId)), 2, RoundingMode.UP);
		return lend(server, user, server.nextSerialNo(), holding, amount, shares, day);
	}

	// ---- rules ----

	private static JsonObject lend(StubServer server, JsonObject user, String serialNo, JsonObject holding,
			BigDecimal amount, BigDecimal shares, LocalDate day) {
		JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
		JsonObject loan = new JsonObject();
		loan.addProperty("serialNo", serialNo);
		loan.addProperty("fundId", Json.str(fund, "fundId"));
		loan.addProperty("loanAmt", amount);
		loan.addProperty("pledgeQty", shares);
		loan.addProperty("loanDate", day.toString());
		loan.addProperty("repaymentDate", day.plusDays((long) Json.num(fundTerms(server), "periodDays")).toString());
		loan.addProperty("repayStatus", TO_REPAY);
		loans(server, Json.str(user, "custNo"), "loans").add(loan);
		holding.addProperty("frozen", Json.money(holding, "frozen").add(shares));
		TradeApi.addBalance(server, user, "质押借款：" + Json.str(fund, "fundNm"), amount);
		JsonObject record = TradeApi.record(server, user, serialNo, AP_IN, "质押借款：" + Json.str(fund, "fundNm"), amount, "S");
		record.addProperty("date", day + Json.now().substring(10));
		return loan;
	}

	/** The loan as bean FundLoanInfo: today's interest and fine while open, its repayment when repaid. */
	private static JsonObject loanInfo(StubServer server, JsonObject loan) {
		JsonObject terms = fundTerms(server);
		JsonObject fund = FundApi.fund(server, Json.str(loan, "fundId"));
		boolean open = TO_REPAY.equals(Json.str(loan, "repayStatus"));
		LocalDate today = LocalDate.now();
		LocalDate due = LocalDate.parse(Json.str(loan, "repaymentDate"));
		BigDecimal interest = open ? interest(server, loan, today) : Json.money(loan, "interest");
		BigDecimal punitive = open ? punitive(server, loan, today) : Json.money(loan, "punitiveAmt");
		BigDecimal owed = Json.money(loan, "loanAmt").add(interest).add(punitive);
		JsonObject info = new JsonObject();
		info.addProperty("type", "0");
		Json.copyStrings(loan, info, "serialNo", "repayStatus", "loanDate", "fundId", "repaymentDate", "actualRepayMethod",
				"actualRepayDate");
		info.addProperty("fundNm", Json.str(fund, "fundNm"));
		info.addProperty("interestEndDate", open ? today.toString() : Json.str(loan, "actualRepayDate"));
		info.addProperty("isOverdue", open && today.isAfter(due) ? "Y" : "N");
		info.addProperty("pledgeQty", Json.money(loan, "pledgeQty").toPlainString());
		info.add("loanAmt", loan.get("loanAmt"));
		info.addProperty("interest", interest);
		info.addProperty("dayRate", percent(Json.money(terms, "dayRate"), 2));
		info.addProperty("referRate", Json.str(terms, "referRate"));
		info.addProperty("periodLoan", Json.str(terms, "periodDays"));
		info.addProperty("reimbIntro", Json.str(terms, "reimbIntro"));
		info.addProperty("nav", FundTradeApi.navOn(fund, today));
		BigDecimal value = marketValue(fund, Json.money(loan, "pledgeQty"));
		info.addProperty("reachCordon", open && value.compareTo(line(server, loan, "warnRate", owed)) <= 0 ? "1" : "0");
		info.addProperty("punitiveDayRate", percent(Json.money(terms, "punitiveDayRate"), 2));
		info.addProperty("punitiveIntro", Json.str(terms, "punitiveIntro"));
		info.addProperty("punitiveAmt", punitive.signum() > 0 ? punitive.toPlainString() : "");
		info.addProperty("repaymentAmt", owed.toPlainString());
		return info;
	}

	/** The pledge's value at which what is owed reaches the ratio (warnRate, unwindRate) times the pledge rate. */
	private static BigDecimal line(StubServer server, JsonObject loan, String ratio, BigDecimal owed) {
		BigDecimal rate = rate(server, Json.str(loan, "fundId")).multiply(Json.money(fundTerms(server), ratio));
		return owed.divide(rate, 2, RoundingMode.UP);
	}

	/** The user's holding of fundId that can be pledged (its fund pledgeable, shares available), or 8005. */
	private static JsonObject pledgeable(Request req) throws ApiError {
		StubServer server = req.server();
		String fundId = req.required("fundId");
		JsonObject holding = FundTradeApi.holding(server, req.custNo(), fundId);
		if (holding == null || FundTradeApi.available(holding).signum() <= 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "您没有可质押的该基金份额");
		}
		if (rate(server, fundId) == null) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该基金暂不支持质押借款");
		}
		return holding;
	}

	/** At least minLoanAmt, at most max (the pledge's limit) and the terms' maxLoanAmt. */
	private static void checkLoan(JsonObject terms, BigDecimal amount, BigDecimal max) throws ApiError {
		BigDecimal min = Json.money(terms, "minLoanAmt");
		if (amount.compareTo(min) < 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "借款金额不能低于" + TradeApi.money(min) + "元");
		}
		if (amount.compareTo(max.min(Json.money(terms, "maxLoanAmt"))) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "本次最多可借" + TradeApi.money(max.min(Json.money(terms, "maxLoanAmt"))) + "元");
		}
	}

	/** The shares pledged for the amount at today's NAV and the fund's rate, at most the available ones. */
	private static BigDecimal sharesFor(StubServer server, JsonObject holding, BigDecimal amount) throws ApiError {
		JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
		BigDecimal shares = amount.divide(FundTradeApi.navOn(fund, LocalDate.now()).multiply(rate(server,
				Json.str(fund, "fundId"))), 2, RoundingMode.UP);
		if (shares.compareTo(FundTradeApi.available(holding)) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "可质押份额不足，本次最多可借" + TradeApi.money(maxLoan(server, holding)) + "元");
		}
		return shares;
	}

	/** The value of the available shares times the fund's rate, within the terms' maxLoanAmt. */
	private static BigDecimal maxLoan(StubServer server, JsonObject holding) {
		JsonObject fund = FundApi.fund(server, Json.str(holding, "fundId"));
		BigDecimal max = FundTradeApi.available(holding).multiply(FundTradeApi.navOn(fund, LocalDate.now()))
				.multiply(rate(server, Json.str(fund, "fundId"))).setScale(2, RoundingMode.DOWN);
		return max.min(Json.money(fundTerms(server), "maxLoanAmt"));
	}

	/** The user's open fund loan of the request's serialNo and fundId, or 10002. */
	private static JsonObject openLoan(StubServer server, JsonObject user, Request req) throws ApiError {
		JsonObject loan = Json.find(loans(server, Json.str(user, "custNo"), "loans"), "serialNo", req.required("serialNo"));
		if (loan == null || !Json.str(loan, "fundId").equals(req.required("fundId"))) {
			throw new ApiError(10002, "借款不存在");
		}
		if (!TO_REPAY.equals(Json.str(loan, "repayStatus"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该笔借款已还款");
		}
		return loan;
	}

	/** From XJB the balance, by redeeming the pledged shares' value must cover what is owed. */
	private static void checkRepay(StubServer server, JsonObject user, JsonObject loan, boolean redeem) throws ApiError {
		BigDecimal owed = owed(server, loan, LocalDate.now());
		if (!redeem) {
			checkBalance(server, user, owed);
			return;
		}
		BigDecimal value = marketValue(FundApi.fund(server, Json.str(loan, "fundId")), Json.money(loan, "pledgeQty"));
		if (value.compareTo(owed) < 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "质押基金的市值" + TradeApi.money(value) + "元不足以还款，请使用现金宝还款");
		}
	}

	private static void checkBalance(StubServer server, JsonObject user, BigDecimal owed) throws ApiError {
		BigDecimal balance = Json.money(XjbApi.account(server, Json.str(user, "custNo")), "balance");
		if (owed.compareTo(balance) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "现金宝可用余额" + TradeApi.money(balance) + "元不足以还款"
					+ TradeApi.money(owed) + "元，请先充值");
		}
	}

	/** The most that can be added: the value of the holding's shares not pledged. */
	private static BigDecimal maxAdd(StubServer server, JsonObject user, JsonObject loan) {
		JsonObject holding = FundTradeApi.holding(server, Json.str(user, "custNo"), Json.str(loan, "fundId"));
		return marketValue(FundApi.fund(server, Json.str(loan, "fundId")), FundTradeApi.available(holding));
	}

	/** The shares that add the value: at least minPledgeVal, at most the value available. */
	private static BigDecimal raiseShares(StubServer server, JsonObject user, JsonObject loan, BigDecimal value)
			throws ApiError {
		BigDecimal min = Json.money(fundTerms(server), "minPledgeVal");
		BigDecimal max = maxAdd(server, user, loan);
		if (value.compareTo(min) < 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "追加金额不能低于" + TradeApi.money(min) + "元");
		}
		if (value.compareTo(max) > 0) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "追加金额不能超过" + TradeApi.money(max) + "元");
		}
		JsonObject fund = FundApi.fund(server, Json.str(loan, "fundId"));
		JsonObject holding = FundTradeApi.holding(server, Json.str(user, "custNo"), Json.str(loan, "fundId"));
		return value.divide(FundTradeApi.navOn(fund, LocalDate.now()), 2, RoundingMode.UP).min(FundTradeApi.available(holding));
	}

	/** The user's top financial holding of the request's id that can be pledged. */
	private static JsonObject topPledgeable(Request req) throws ApiError {
		return topPledgeable(req.server(), req.user(), req.required("id"));
	}

	/** Not pledged yet, and due at least a day after today (the loan is repaid the day before). */
	private static JsonObject topPledgeable(StubServer server, JsonObject user, String assetId) throws ApiError {
		JsonObject holding = Json.find(TopFinancialApi.holdings(server, Json.str(user, "custNo")), "assetId", assetId);
		if (holding == null) {
			throw new ApiError(10002, "持仓不存在");
		}
		if ("2".equals(Json.str(holding, "pledgeStatus"))) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该资产已质押借款，请先还款");
		}
		if (!topDue(holding).isAfter(LocalDate.now())) {
			throw new ApiError(TradeApi.TRADE_REFUSED, "该资产即将到期，不能申请质押借款");
		}
		return holding;
	}

	/** A top financial loan is repaid the day before its holding is due. */
	private static LocalDate topDue(JsonObject holding) {
		return LocalDate.parse(Json.str(holding, "expireDate")).minusDays(1);
	}

	private static BigDecimal topMaxLoan(StubServer server, JsonObject holding) {
		return Json.money(holding, "marketValue").multiply(Json.money(topTerms(server), "pledgeRate"))
				.setScale(2, RoundingMode.DOWN);
	}

	private static JsonObject openTopLoan(StubServer server, JsonObject user, String assetId) throws ApiError {
		for (JsonElement item : loans(server, Json.str(user, "custNo"), "topLoans")) {
			JsonObject loan = item.getAsJsonObject();
			if (assetId.equals(Json.str(loan, "fundId")) && TO_REPAY.equals(Json.str(loan, "repayStatus"))) {
				return loan;
			}
		}
		throw new ApiError(10002, "该资产没有待还的借款");
	}

	// ---- interest ----

	private static BigDecimal owed(StubServer server, JsonObject loan, LocalDate day) {
		return owed(fundTerms(server), loan, day);
	}

	private static BigDecimal interest(StubServer server, JsonObject loan, LocalDate day) {
		return interest(fundTerms(server), loan, day);
	}

	private static BigDecimal punitive(StubServer server, JsonObject loan, LocalDate day) {
		return punitive(fundTerms(server), loan, day);
	}

	/** The loan with its interest and fine on the day. */
	private static BigDecimal owed(JsonObject terms, JsonObject loan, LocalDate day) {
		return Json.round(Json.money(loan, "loanAmt").add(interest(terms, loan, day)).add(punitive(terms, loan, day)));
	}

	/** dayRate for each day after the loan day. */
	private static BigDecimal interest(JsonObject terms, JsonObject loan, LocalDate day) {
		long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(Json.str(loan, "loanDate")), day));
		return Json.round(Json.money(loan, "loanAmt").multiply(Json.money(terms, "dayRate")).multiply(BigDecimal.valueOf(days)));
	}

	/** punitiveDayRate for each day after the repayment date. */
	private static BigDecimal punitive(JsonObject terms, JsonObject loan, LocalDate day) {
		long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(Json.str(loan, "repaymentDate")), day));
		return Json.round(Json.money(loan, "loanAmt").multiply(Json.money(terms, "punitiveDayRate"))
				.multiply(BigDecimal.valueOf(days)));
	}

	// ---- helpers ----

	private static JsonObject data(StubServer server) {
		return server.data("pledge");
	}

	private static JsonObject fundTerms(StubServer server) {
		return Json.obj(data(server), "fundTerms");
	}

	private static JsonObject topTerms(StubServer server) {
		return Json.obj(data(server), "topTerms");
	}

	private static JsonArray loans(StubServer server, String custNo, String kind) {
		return Json.arr(Json.obj(data(server), kind), custNo);
	}

	/** The fund's pledge rate, or null when it cannot be pledged. */
	private static BigDecimal rate(StubServer server, String fundId) {
		JsonObject funds = Json.obj(data(server), "funds");
		return funds.has(fundId) ? funds.get(fundId).getAsBigDecimal() : null;
	}

	private static JsonElement rateOf(StubServer server, JsonObject holding) {
		return Json.obj(data(server), "funds").get(Json.str(holding, "fundId"));
	}

	private static BigDecimal marketValue(JsonObject fund, BigDecimal shares) {
		return Json.round(shares.multiply(FundTradeApi.navOn(fund, LocalDate.now())));
	}

	/** A day rate as a percentage: 0.0003 gives "0.03%". */
	private static String percent(BigDecimal ratio, int scale) {
		return ratio.movePointRight(2).setScale(scale, RoundingMode.HALF_UP).toPlainString() + "%";
	}

	private static byte[] page(Request req, String key) {
		return ("<html><head><meta charset=\"utf-8\"/></head><body>" + Json.str(data(req.server()), key) + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
	}

	private static String orange(String text) {
		return "<font color='#FF7F00'>" + text + "</font>";
	}
}
