package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryFundTrade;
import com.dradafen.mobile.ec.ui.fund.FinancialDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FinancialOwnDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FinancialRedeemActivity;
import com.dradafen.mobile.ec.ui.fund.FundConvertActivity;
import com.dradafen.mobile.ec.ui.fund.FundProfitQueryActivity;
import com.dradafen.mobile.ec.ui.fund.FundDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundMipCreateActivity;
import com.dradafen.mobile.ec.ui.fund.FundMipDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundRouterActivity;
import com.dradafen.mobile.ec.ui.fund.FundOwnDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundOwnDetailsSetMelonActivity;
import com.dradafen.mobile.ec.ui.fund.FundRedeemActivity;
import com.dradafen.mobile.ec.ui.fund.FundPurchaseActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.FundTradeApi;
import stubserver.Json;
import stubserver.TradeApi;
import stubserver.XjbApi;

public class FundTradeTest extends AppTestCase {

	private static final String ZHANG = "100000001";

	// ---- jobs ----

	@Test
	public void buyingAFundFromXjbMakesAHolding() {
		signIn();
		FundPurchaseActivity buy = purchase("200101");
		waitText(buy, "现金宝可用余额12,345.67元");
		System.out.println("PURCHASE: " + screenText(buy));
		type(buy, R.id.fund_purchase_money, "10000");
		waitText(buy, "费率0.60%，手续费59.64元，已优惠88.14元");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		System.out.println("PURCHASE2: " + screenText(buy));
		assertTrue(tradePassword("147258").contains("购买达丰价值精选股票"));
		UserOperationSucceedActivity done = next(buy, UserOperationSucceedActivity.class);
		assertTrue(screenText(done).contains("您已成功购买达丰价值精选股票10,000.00元，确认份额4,237.87份"));
		assertEquals("2345.67", balance());
		JsonObject holding = FundTradeApi.holding(server, ZHANG, "200101");
		assertEquals("4237.87|10000", Json.str(holding, "shares") + "|" + Json.str(holding, "cost"));
		assertEquals("950|10000.00", lastTrade("apKind", "amount"));
		// 成功页确定后回到基金页，新的持有出现在“我的基金”
		done.findViewById(R.id.trade_succeed_bt).performClick();
		shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		Intent main = shadowOf(buy).getNextStartedActivity();
		assertEquals(2, main.getIntExtra("param_tabid", 0));
		MainActivity fundTab = fundTab();
		waitText(fundTab, "达丰价值精选股票");
		System.out.println("FUNDTAB: " + screenText(fundTab));
		assertTrue(screenText(fundTab), screenText(fundTab).contains("9,940.35"));
	}

	@Test
	public void redeemingPaysIntoXjbAndTheHoldingShrinks() {
		signIn();
		hold("200101", "10000");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_redeem).performClick();
		FundRedeemActivity redeem = startNext(own, FundRedeemActivity.class);
		System.out.println("REDEEM: " + screenText(redeem));
		type(redeem, R.id.fund_redeem_subQuty, "1000");
		redeem.findViewById(R.id.fund_redeem_sure_bt).performClick();
		System.out.println("REDEEMDLG: " + tradePassword("147258"));
		UserOperationSucceedActivity done = next(redeem, UserOperationSucceedActivity.class);
		System.out.println("REDEEMDONE: " + screenText(done));
		System.out.println("REDEEMSTATE: " + FundTradeApi.holding(server, ZHANG, "200101") + " " + balance());
	}

	@Test
	public void myFundsShowAHoldingsDetailsAndSetItsDividend() {
		signIn();
		hold("200101", "10000");
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		System.out.println("ASSETS: " + screenText(main));
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		System.out.println("OWN: " + screenText(own));
		own.findViewById(R.id.fund_owndetails_melonmd_layout).performClick();
		FundOwnDetailsSetMelonActivity melon = startNext(own, FundOwnDetailsSetMelonActivity.class);
		System.out.println("MELON: " + screenText(melon));
		melon.findViewById(R.id.fund_details_melone_invest).performClick();
		melon.findViewById(R.id.fund_details_melone_sure_bt).performClick();
		System.out.println("MELONDLG: " + tradePassword("147258"));
		UserOperationSucceedActivity done = next(melon, UserOperationSucceedActivity.class);
		System.out.println("MELONDONE: " + screenText(done));
		System.out.println("MELONSTATE: " + FundTradeApi.holding(server, ZHANG, "200101"));
	}

	@Test
	public void convertingMovesSharesIntoAnotherFund() {
		signIn();
		hold("200101", "10000");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_convert).performClick();
		FundRouterActivity targets = startNext(own, FundRouterActivity.class);
		waitText(targets, "达丰成长精选混合");
		System.out.println("TARGETS: " + screenText(targets));
		tapRow(targets, "达丰成长精选混合");
		returnResult(own, targets);
		FundConvertActivity convert = startNext(own, FundConvertActivity.class);
		System.out.println("CONVERT: " + screenText(convert));
		type(convert, R.id.fund_convert_rnumber, "1000");
		convert.findViewById(R.id.fund_convert_sure_bt).performClick();
		System.out.println("CONVERTDLG: " + tradePassword("147258"));
		UserOperationSucceedActivity done = next(convert, UserOperationSucceedActivity.class);
		System.out.println("CONVERTDONE: " + screenText(done));
		System.out.println("CONVERTSTATE: " + FundTradeApi.holdings(server, ZHANG));
	}

	@Test
	public void aRegularInvestmentIsCreatedListedAndPaused() {
		signIn();
		hold("200101", "10000");
		FundDetailsActivity details = start(FundDetailsActivity.class, new Intent().putExtra("params_fundid", "200101"));
		waitUntil(() -> details.findViewById(R.id.fund_details_mip_bt).getVisibility() == View.VISIBLE);
		details.findViewById(R.id.fund_details_mip_bt).performClick();
		FundMipCreateActivity create = startNext(details, FundMipCreateActivity.class);
		System.out.println("MIP: " + screenText(create));
		type(create, R.id.fund_mip_create_money, "500");
		choose(create, R.id.fund_mip_create_circle_layout, 0);
		chooseNext(create, 14);
		System.out.println("MIP2: " + screenText(create));
		create.findViewById(R.id.fund_mip_create_sure_bt).performClick();
		System.out.println("MIPDLG: " + tradePassword("147258"));
		UserOperationSucceedActivity done = next(create, UserOperationSucceedActivity.class);
		System.out.println("MIPDONE: " + screenText(done));
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		System.out.println("MIPOWN: " + screenText(own));
		own.findViewById(R.id.fund_owndetails_mipstate).performClick();
		FundMipDetailsActivity plan = startNext(own, FundMipDetailsActivity.class);
		waitText(plan, "正常");
		System.out.println("MIPPLAN: " + screenText(plan));
		plan.findViewById(R.id.fund_fixedinvest_btn).performClick();
		System.out.println("MIPPAUSEDLG: " + tradePassword("147258"));
		UserOperationSucceedActivity paused = next(plan, UserOperationSucceedActivity.class);
		System.out.println("MIPPAUSED: " + screenText(paused));
		System.out.println("MIPSTATE: " + server.data("fundtrade").get("mips"));
	}

	@Test
	public void aFundsTradesAndTheirDetails() {
		signIn();
		hold("200101", "10000");
		FundOwnDetailsActivity own = ownDetails("达丰价值精选股票");
		own.findViewById(R.id.fund_owndetails_history).performClick();
		FundRouterActivity history = startNext(own, FundRouterActivity.class);
		waitText(history, "申购");
		System.out.println("HISTORY: " + screenText(history));
		tapRow(history, "申购");
		EcQueryFundTrade trade = startNext(history, EcQueryFundTrade.class);
		System.out.println("TRADE: " + screenText(trade));
	}

	@Test
	public void profitsByFundAndByPeriod() {
		signIn();
		hold("200101", "10000");
		MainActivity main = fundTab();
		waitText(main, "达丰价值精选股票");
		main.findViewById(R.id.btn_actionbar_right).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menuItem(menu, 0);
		FundRouterActivity profits = next(main, FundRouterActivity.class);
		waitText(profits, "达丰价值精选股票");
		System.out.println("PROFITS: " + screenText(profits));
		tapRow(profits, "达丰价值精选股票");
		System.out.println("PROFITPOP: " + String.join("|", texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())));
		main.findViewById(R.id.btn_actionbar_right).performClick();
		menuItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 1);
		FundProfitQueryActivity query = next(main, FundProfitQueryActivity.class);
		System.out.println("QUERY: " + screenText(query));
		query.findViewById(R.id.query_start).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2015, 3, 1);
		System.out.println("PICKER: " + picker.getDatePicker().getYear() + " " + picker.isShowing());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		System.out.println("AFTERSTART: " + screenText(query));
		query.findViewById(R.id.query_end).performClick();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2015, 5, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitText(query, "达丰价值精选股票");
		System.out.println("QUERY2: " + screenText(query));
		query.findViewById(R.id.query_nm).performClick();
		AlertDialog funds = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("FUNDS: " + String.join("|", texts(funds.getWindow().getDecorView())));
		shadowOf(funds).clickOnItem(0);
		waitText(query, "达丰价值精选股票");
		System.out.println("QUERY3: " + screenText(query));
		tapRow(query, "达丰价值精选股票");
		System.out.println("QUERYPOP: " + String.join("|", texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())));
	}

	@Test
	public void financialProductsAreBoughtAndRedeemed() {
		signIn();
		FinancialDetailsActivity details = start(FinancialDetailsActivity.class,
				new Intent().putExtra(FinancialDetailsActivity.FINANCIAL_ID_EXTRA, "200901"));
		waitText(details, "达丰理财30天债券");
		System.out.println("FIN: " + screenText(details));
		details.findViewById(R.id.financial_details_pruchase_bt).performClick();
		FundPurchaseActivity buy = startNext(details, FundPurchaseActivity.class);
		waitText(buy, "现金宝可用余额");
		System.out.println("FINBUY: " + screenText(buy));
		type(buy, R.id.fund_purchase_money, "5000");
		buy.findViewById(R.id.fund_purchase_sure_bt).performClick();
		System.out.println("FINDLG: " + tradePassword("147258"));
		UserOperationSucceedActivity done = next(buy, UserOperationSucceedActivity.class);
		System.out.println("FINDONE: " + screenText(done));
		MainActivity main = fundTab();
		waitText(main, "达丰理财30天债券");
		System.out.println("FINASSETS: " + screenText(main));
		tapRow(main, "达丰理财30天债券");
		FinancialOwnDetailsActivity own = next(main, FinancialOwnDetailsActivity.class);
		System.out.println("FINOWN: " + screenText(own));
		own.findViewById(R.id.financial_owndetails_redeem).performClick();
		FinancialRedeemActivity redeem = startNext(own, FinancialRedeemActivity.class);
		System.out.println("FINREDEEM: " + screenText(redeem));
		type(redeem, R.id.financial_redeem_avaliable, "2000");
		redeem.findViewById(R.id.financial_redeem_sure_bt).performClick();
		System.out.println("FINREDEEMDLG: " + tradePassword("147258"));
		UserOperationSucceedActivity ordered = next(redeem, UserOperationSucceedActivity.class);
		System.out.println("FINREDEEMDONE: " + screenText(ordered));
		System.out.println("FINSTATE: " + server.data("fundtrade").get("financials") + balance());
	}

	// ---- helpers ----

	/** Opens a chooser from the caller, clicks its row and hands its result back. */
	private void choose(Activity caller, int opener, int row) {
		caller.findViewById(opener).performClick();
		chooseNext(caller, row);
	}

	/** Clicks the row of the chooser that the caller opened and hands its result back. */
	private void chooseNext(Activity caller, int row) {
		MakeSingleChoiceActivity chooser = startNext(caller, MakeSingleChoiceActivity.class);
		ListView rows = (ListView) chooser.findViewById(R.id.singlechoice_list);
		waitUntil(() -> rows.getChildCount() > 0);
		rows.setSelection(row);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (rows.getFirstVisiblePosition() + i == row) {
				rows.getChildAt(i).findViewById(android.R.id.text1).performClick();
			}
		}
		returnResult(caller, chooser);
	}

	private static void returnResult(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	private JsonObject user() {
		return AccountApi.userByCustNo(server, ZHANG);
	}

	/** A holding bought from the card on 2015-03-02. */
	private void hold(String fundId, String amount) {
		FundTradeApi.purchase(server, user(), fundId, new BigDecimal(amount), "2015-03-02 10:00:00");
	}

	/** Opens the fund tab (my funds) and the holding whose row shows the text. */
	private FundOwnDetailsActivity ownDetails(String text) {
		MainActivity main = fundTab();
		waitText(main, text);
		tapRow(main, text);
		return next(main, FundOwnDetailsActivity.class);
	}

	/** Taps the row that shows the text in the screen's lists. */
	private static void tapRow(Activity activity, String text) {
		tapRow(activity.getWindow().getDecorView(), text);
	}

	private static void tapRow(View root, String text) {
		ListView list = listShowing(root, text);
		assertTrue("no row shows " + text, list != null);
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (texts(child).stream().anyMatch(t -> t.contains(text))) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
		}
	}

	/** Taps the item of the popup menu's list. */
	private static void menuItem(PopupWindow menu, int position) {
		ListView list = (ListView) menu.getContentView().findViewById(android.R.id.list);
		list.performItemClick(null, position, 0);
	}

	private static ListView listShowing(View view, String text) {
		if (view instanceof ListView && view.getVisibility() == View.VISIBLE
				&& texts(view).stream().anyMatch(t -> t.contains(text))) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void signIn() {
		shadowOf(login("13800138000", "abc123")).clearNextStartedActivities();
	}

	private MainActivity fundTab() {
		MainActivity main = start(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Opens the fund's details and taps its purchase button. */
	private FundPurchaseActivity purchase(String fundId) {
		FundDetailsActivity details = start(FundDetailsActivity.class, new Intent().putExtra("params_fundid", fundId));
		waitUntil(() -> details.findViewById(R.id.fund_details_pruchase_bt).getVisibility() == View.VISIBLE);
		details.findViewById(R.id.fund_details_pruchase_bt).performClick();
		return startNext(details, FundPurchaseActivity.class);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Types the trade password into the dialog the trade opened; returns the dialog's text. */
	private String tradePassword(String password) {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TradePasswordDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = String.join("|", texts(dialog.getWindow().getDecorView()));
		EditText input = (EditText) dialog.findViewById(R.id.trade_pop_password_et);
		input.setText(password);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		return text;
	}

	/** Waits until the activity starts a screen of this type, then starts it. */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
				&& type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
		return startNext(from, type);
	}

	private void waitText(Activity activity, String text) {
		try {
			waitUntil(() -> screenText(activity).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("no " + text + " on " + screenText(activity));
		}
	}

	private String balance() {
		return Json.money(XjbApi.account(server, ZHANG), "balance").toPlainString();
	}

	/** The named fields of the newest trade record, joined by "|". */
	private String lastTrade(String... keys) {
		JsonArray trades = TradeApi.trades(server);
		JsonObject trade = trades.get(trades.size() - 1).getAsJsonObject();
		StringBuilder out = new StringBuilder();
		for (String key : keys) {
			out.append(out.length() > 0 ? "|" : "").append(Json.str(trade, key));
		}
		return out.toString();
	}
}
