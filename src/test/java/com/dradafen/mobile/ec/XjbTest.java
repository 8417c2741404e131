package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.ui.EntranceActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.PhoneRechargeActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.RechargeActivity;
import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.dradafen.mobile.ec.ui.account.AccountDetailsActivity;
import com.dradafen.mobile.ec.ui.account.AccountRouterActivity;
import com.dradafen.mobile.ec.ui.account.ModifyMobileNoRootAcitivity;
import com.dradafen.mobile.ec.ui.bankcard.CardMgrActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.ui.common.NameValuePairActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.ui.credit.CreditServiceActivity;
import com.dradafen.mobile.ec.ui.fund.FundMipCreateActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.ui.more.AboutActivity;
import com.dradafen.mobile.ec.ui.more.FeedbackActivity;
import com.dradafen.mobile.ec.ui.more.OptionActivity;
import com.dradafen.mobile.ec.ui.security.SecurityActivity;
import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBExtensionInfoActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBProfitHomeActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBRechargeSuccessActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBShareProfitActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.widget.linegraph.LineGraph;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.XjbApi;

public class XjbTest extends AppTestCase {

	private MainActivity home(String account, String password) {
		login(account, password);
		// 登录页接着去设置手势密码：这里改从首页继续
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> screenText(main).contains("七日年化收益率") && popup() != null);
		return main;
	}

	private static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** The texts of every row of the screen's list, shown or scrolled away. */
	private static String rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			List<String> row = texts(list.getAdapter().getView(i, null, list));
			out.append(row.isEmpty() ? "" : String.join("|", row) + "\n");
		}
		return out.toString();
	}

	/** The list row that shows this text, made by the list's adapter as the list makes it. */
	private static View row(Activity activity, String text) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Taps the option row titled so. */
	private static void clickRow(Activity activity, String title) {
		row(activity, title).findViewById(R.id.realcontent).performClick();
	}

	private static Object jpush(String name) throws Exception {
		Field field = Class.forName("cn.jpush.android.api.JPushInterface").getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void homeShowsTheAccountNewsGuideAndPushTags() throws Exception {
		MainActivity main = home("13800138000", "abc123");
		String screen = screenText(main);
		assertTrue(screen, screen.contains("1.52") && screen.contains("4.5230%") && screen.contains("12,345.67"));
		assertTrue(screen.contains("张三") && screen.contains("手机充值"));
		// 公告弹窗，关闭后出现收益引导
		PopupWindow notice = popup();
		assertTrue(texts(notice.getContentView()).get(0).startsWith("端午节假期"));
		notice.getContentView().findViewById(R.id.notice_btn).performClick();
		assertFalse(notice.isShowing());
		PopupWindow guide = popup();
		assertTrue(guide != notice && guide.isShowing());
		guide.getContentView().performClick();
		assertFalse(guide.isShowing());
		assertEquals("false", PreferencesHelper.getStringPreference(main, "preferences_home_guide_profit"));
		// 同一公告不再弹出，新公告才弹出
		MainActivity again = start(MainActivity.class);
		waitUntil(() -> screenText(again).contains("端午节假期"));
		assertTrue(popup() == guide);
		JsonObject news = new JsonObject();
		news.addProperty("info", "现金宝单日取出额度提高到5万元");
		news.addProperty("date", "2015-06-08");
		server.data("manage").getAsJsonArray("news").add(news);
		start(MainActivity.class);
		waitUntil(() -> popup() != guide);
		assertEquals("现金宝单日取出额度提高到5万元", texts(popup().getContentView()).get(0));
		assertEquals("100000001", jpush("alias"));
		assertTrue(((Set<?>) jpush("tags")).contains(main.getString(R.string.os_info)));
	}

	@Test
	public void homeButtonsAndFeaturesOpenTheirScreens() {
		MainActivity main = home("13800138000", "abc123");
		int[] buttons = { R.id.home_rc_btn, R.id.home_tb_btn, R.id.home_cr_btn, R.id.ibtn_actionbar_left,
				R.id.ibtn_actionbar_right };
		Class<?>[] screens = { RechargeActivity.class, TakeBackActivity.class, CreditServiceActivity.class,
				SecurityActivity.class, MyAssetActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(main));
		}
		// 未持有基金：基金按钮切到基金标签
		main.findViewById(R.id.home_fund_btn).performClick();
		Intent fund = shadowOf(main).getNextStartedActivity();
		assertEquals(2, fund.getIntExtra("param_tabid", 0));
		// 首页功能按链接经外部入口打开手机充值
		ListView features = (ListView) main.findViewById(R.id.home_news_lv);
		features.performItemClick(features.getChildAt(1), 1, 1);
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals("htffundxjb://mobile_recharge", link.getDataString());
		ResolveInfo target = main.getPackageManager().resolveActivity(link, 0);
		assertEquals(EntranceActivity.class.getName(), target.activityInfo.name);
		EntranceActivity entrance = start(EntranceActivity.class, link);
		assertEquals(PhoneRechargeActivity.class.getName(), started(entrance));
	}

	@Test
	public void pullToRefreshReloadsTheAccountOrShowsTheNetworkError() throws Exception {
		MainActivity main = home("13800138000", "abc123");
		XjbApi.trade(server, "100000001", "现金宝充值", new BigDecimal("1000"));
		PullToRefreshScrollView refresh = (PullToRefreshScrollView) main.findViewById(R.id.home_root_sv);
		pullDown(refresh);
		waitUntil(() -> screenText(main).contains("13,345.67") && !refresh.isRefreshing());
		offline(() -> {
			pullDown(refresh);
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !refresh.isRefreshing());
		});
		assertEquals(main.getString(R.string.home_dialog_network_error_msg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private MyAssetActivity myAssets(String account, String password) {
		MainActivity main = home(account, password);
		main.findViewById(R.id.ibtn_actionbar_right).performClick();
		MyAssetActivity assets = startNext(main, MyAssetActivity.class);
		waitUntil(() -> rows(assets).contains("消息中心"));
		return assets;
	}

	@Test
	public void myAssetsShowTheAccountAndOpenTheRows() {
		MyAssetActivity assets = myAssets("13800138000", "abc123");
		String rows = rows(assets);
		assertTrue(rows, rows.startsWith("张三|138****8000\n总资产（元）|47,367.03\n现金宝|12,345.67\n基金|35,021.36\n"));
		assertTrue(rows.contains("消息中心|3条未读") && !rows.contains("在途资产"));
		String[] titles = { "现金宝", "银行卡", "手机充值", "消息中心" };
		Class<?>[] screens = { XJBProfitHomeActivity.class, CardMgrActivity.class, PhoneRechargeActivity.class,
				AccountRouterActivity.class };
		for (int i = 0; i < titles.length; i++) {
			clickRow(assets, titles[i]);
			assertEquals(screens[i].getName(), started(assets));
		}
		assets.findViewById(R.id.btn_actionbar_right).performClick();
		assertEquals(OptionActivity.class.getName(), started(assets));
	}

	@Test
	public void thirdPartyAssetsAndAssetsInTransitAreListed() {
		MyAssetActivity assets = myAssets("13900139000", "lisi8888");
		waitUntil(() -> rows(assets).contains("第三方资产"));
		String rows = rows(assets);
		assertTrue(rows, rows.contains("总资产（元）|56,500.50") && rows.contains("在途资产|2,000.00")
				&& rows.contains("第三方资产|4,500.50"));
		clickRow(assets, "第三方资产");
		NameValuePairActivity third = startNext(assets, NameValuePairActivity.class);
		String screen = screenText(third);
		assertTrue(screen, screen.contains("达丰基金（直销账户）") && screen.contains("1500.50"));
	}

	@Test
	public void accountDetailsShowTheUserAndTellTheAssetsOfAChange() {
		MyAssetActivity assets = myAssets("13800138000", "abc123");
		((View) assets.findViewById(R.id.name).getParent()).performClick();
		Intent open = shadowOf(assets).peekNextStartedActivity();
		AccountDetailsActivity details = startNext(assets, AccountDetailsActivity.class);
		assertEquals("姓名|张三|账户|138****8000|实名认证|已认证|手机号码|138****8000",
				String.join("|", texts(details.findViewById(android.R.id.content))));
		details.findViewById(R.id.accountdetails_phone_tv).performClick();
		Intent modify = shadowOf(details).getNextStartedActivity();
		assertEquals(ModifyMobileNoRootAcitivity.class.getName(), modify.getComponent().getClassName());
		shadowOf(details).receiveResult(modify, Activity.RESULT_OK, null);
		details.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		shadowOf(assets).receiveResult(open, Activity.RESULT_OK, null);
		waitUntil(() -> rows(assets).contains("消息中心"));
	}

	@Test
	public void anUncertifiedUserWithoutAssetsGetsNoGuideShareOrMobileChange() {
		MainActivity main = home("13700137000", "wangwu123");
		String screen = screenText(main);
		assertTrue(screen, screen.contains("您暂无资产，快去充值吧") && screen.contains("暂无收益"));
		PopupWindow notice = popup();
		notice.getContentView().findViewById(R.id.notice_btn).performClick();
		assertTrue(popup() == notice);
		((View) main.findViewById(R.id.home_loggedin_top_profit_tv).getParent()).performClick();
		XJBProfitHomeActivity profits = startNext(main, XJBProfitHomeActivity.class);
		waitUntil(() -> screenText(profits).contains("0.00|0.00"));
		assertFalse(profits.findViewById(R.id.ibtn_actionbar_right).isShown());
		main.findViewById(R.id.ibtn_actionbar_right).performClick();
		MyAssetActivity assets = startNext(main, MyAssetActivity.class);
		waitUntil(() -> rows(assets).contains("消息中心"));
		String rows = rows(assets);
		assertTrue(rows, rows.contains("总资产（元）|0.00\n银行卡") && !rows.contains("手机充值"));
		((View) assets.findViewById(R.id.name).getParent()).performClick();
		AccountDetailsActivity details = startNext(assets, AccountDetailsActivity.class);
		assertTrue(screenText(details).contains("实名认证|未认证"));
		assertFalse(details.findViewById(R.id.accountdetails_phone_tv).isEnabled());
		details.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
	}

	private XJBProfitHomeActivity profitHome() {
		MyAssetActivity assets = myAssets("13800138000", "abc123");
		clickRow(assets, "现金宝");
		XJBProfitHomeActivity profits = startNext(assets, XJBProfitHomeActivity.class);
		waitUntil(() -> screenText(profits).contains("10.73"));
		return profits;
	}

	@Test
	public void profitHomeShowsTheProfitsAndTheYieldChartByRange() {
		XJBProfitHomeActivity profits = profitHome();
		String screen = screenText(profits);
		assertTrue(screen, screen.contains("2015-06-07|1.52|12,345.67|1.2345|10.73"));
		LineGraph chart = (LineGraph) profits.findViewById(R.id.profit_home_lineGraph);
		waitUntil(() -> chart.getLineValueList() != null && chart.getLineValueList().size() == 7);
		assertEquals("06-07", chart.getLineDateList().get(6));
		assertEquals(4.523f, chart.getLineValueList().get(6), 0.0001f);
		profits.findViewById(R.id.profit_home_twomonth).performClick();
		waitUntil(() -> chart.getLineValueList().size() == 60);
		int[] areas = { R.id.home_childview_income_layout, R.id.home_childview_balance_layout };
		for (int i = 0; i < areas.length; i++) {
			profits.findViewById(areas[i]).performClick();
			assertEquals(3 - i, shadowOf(profits).getNextStartedActivity().getIntExtra("param_type_target_page", 0));
		}
		profits.findViewById(R.id.home_childview_takeback_btn).performClick();
		assertEquals(TakeBackActivity.class.getName(), started(profits));
	}

	@Test
	public void sharingAProfitHidesTheAmountsOnRequestAndSendsTheText() {
		XJBProfitHomeActivity profits = profitHome();
		profits.findViewById(R.id.ibtn_actionbar_right).performClick();
		XJBShareProfitActivity share = startNext(profits, XJBShareProfitActivity.class);
		TextView info = (TextView) share.findViewById(R.id.shareprofit_info);
		waitUntil(() -> info.getText().toString().contains("1.52"));
		assertTrue(info.getText().toString().contains("累计收益10.73元"));
		Button send = (Button) share.findViewById(R.id.shareprofit_share_bt);
		waitUntil(() -> send.hasOnClickListeners());
		send.performClick();
		View bar = popup().getContentView();
		assertEquals("新浪微博|短信分享|更多分享|取消", String.join("|", texts(bar)));
		((ViewGroup) bar).getChildAt(1).performClick();
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").startsWith("我在现金宝昨日收益1.52元，累计收益10.73元"));
		// 关闭后不再显示金额
		share.findViewById(R.id.shareprofit_operate_bt).performClick();
		waitUntil(() -> info.getText().toString().contains("每一元每天都有收益"));
		assertEquals("2", XjbApi.account(server, "100000001").get("shareProfit").getAsString());
	}

	@Test
	public void profitsListShowsTheDailyProfitsOrTheYields() {
		XJBProfitHomeActivity profits = profitHome();
		profits.findViewById(R.id.home_childview_income_layout).performClick();
		XJBExtensionInfoActivity list = startNext(profits, XJBExtensionInfoActivity.class);
		waitUntil(() -> rows(list).contains("2015-06-01"));
		assertTrue(rows(list).startsWith("2015-06-07|+1.52\n2015-06-06|+1.53\n"));
		list.findViewById(R.id.title_actionbar).performClick();
		PopupWindow select = popup();
		assertTrue(select.isShowing());
		ListView kinds = (ListView) select.getContentView().findViewById(R.id.select_dialog_lv);
		kinds.performItemClick(kinds.getChildAt(1), 1, 1);
		waitUntil(() -> rows(list).contains("+4.60"));
		assertTrue(rows(list).startsWith("2015-06-01|+4.60\n2015-06-02|+4.58\n"));
		assertEquals(7, rows(list).split("\n").length);
		assertTrue(screenText(list).endsWith("|七日年化收益率"));
		// 再回到每日收益：每天一行
		list.findViewById(R.id.title_actionbar).performClick();
		kinds.performItemClick(kinds.getChildAt(0), 0, 0);
		waitUntil(() -> rows(list).startsWith("2015-06-07|+1.52\n"));
		assertEquals(7, rows(list).split("\n").length);
	}

	@Test
	public void assetsInTransitAreListed() {
		MyAssetActivity assets = myAssets("13900139000", "lisi8888");
		waitUntil(() -> rows(assets).contains("在途资产"));
		clickRow(assets, "在途资产");
		XJBExtensionInfoActivity transit = startNext(assets, XJBExtensionInfoActivity.class);
		waitUntil(() -> rows(transit).contains("1,500.00"));
		assertEquals("现金宝取出|现金宝|2015-06-07|建设银行（8901）|2015-06-08|1,500.00（元）"
				+ "\n基金赎回|达丰稳健收益债券|2015-06-05|现金宝|2015-06-09|500.00（元）\n", rows(transit));
		assertTrue(screenText(transit).endsWith("|在途资产"));
	}

	/** A recharge made in the app stands at the top with the balance after it; the older rows follow page by page. */
	@Test
	public void balanceDetailsShowTheAppsMovesPageByPage() {
		MainActivity main = home("13800138000", "abc123");
		main.findViewById(R.id.home_rc_btn).performClick();
		RechargeActivity recharge = startNext(main, RechargeActivity.class);
		waitText(recharge, "开始计算收益");
		type(recharge, R.id.recharge_subamt, "2345.60");
		recharge.findViewById(R.id.recharge_sure_bt).performClick();
		tradePassword("147258");
		next(recharge, XJBRechargeSuccessActivity.class);
		XJBProfitHomeActivity profits = profitHome();
		profits.findViewById(R.id.home_childview_balance_layout).performClick();
		XJBExtensionInfoActivity details = startNext(profits, XJBExtensionInfoActivity.class);
		waitUntil(() -> rows(details).contains("信用卡还款|2015-05-29|-565.06"));
		String today = LocalDate.now().toString();
		assertTrue(rows(details).startsWith("现金宝充值|" + today + "|+2,345.60\n现金宝收益|2015-06-07|+1.52\n"));
		ListView list = (ListView) details.findViewById(android.R.id.list);
		ECTradeInfo top = (ECTradeInfo) list.getAdapter().getItem(list.getHeaderViewsCount());
		assertEquals(14691.27, top.getAccountTrade().getBalance(), 0.001);
		assertFalse(rows(details).contains("2015-05-27"));
		View more = null;
		for (int i = 0; more == null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			more = row.findViewById(R.id.ask_for_more) != null ? row : null;
		}
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		waitUntil(() -> rows(details).contains("现金宝充值|2015-05-20|+10,000.00"));
		assertTrue(rows(details).endsWith("手机充值|2015-05-27|-100.00\n现金宝取出|2015-05-25|-3,000.00\n"
				+ "现金宝充值|2015-05-22|+5,000.00\n现金宝充值|2015-05-20|+10,000.00\n"));
		assertEquals(View.GONE, more.getVisibility());
	}

	private OptionActivity options() {
		MyAssetActivity assets = myAssets("13800138000", "abc123");
		assets.findViewById(R.id.btn_actionbar_right).performClick();
		OptionActivity options = startNext(assets, OptionActivity.class);
		waitUntil(() -> rows(options).contains("提醒|交易提醒"));
		return options;
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps the view and lets the screen redraw, as between two taps of a user. */
	private static void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog shown last. */
	private static void press(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noticeModeNeedsTheWeixinAccountBound() {
		OptionActivity options = options();
		assertTrue(rows(options).contains("已开启短信提醒|交易提醒"));
		clickRow(options, "交易提醒");
		Intent choose = shadowOf(options).getNextStartedActivity();
		assertEquals(MakeSingleChoiceActivity.class.getName(), choose.getComponent().getClassName());
		assertEquals(0, choose.getIntExtra("param_current_index", -1));
		shadowOf(options).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("param_current_index", 1));
		waitUntil(() -> dialog() != null);
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("绑定微信"));
		press(DialogInterface.BUTTON_NEGATIVE);
		Intent bind = shadowOf(options).getNextStartedActivity();
		assertEquals(BaseDataSource.accountBindPageUrl, bind.getStringExtra(WebViewActivity.EXTRA_LINK));
		assertTrue(rows(options).contains("已开启短信提醒|交易提醒"));
		// 绑定微信后可以改用微信提醒
		server.data("more").getAsJsonObject("options").getAsJsonObject("100000001").addProperty("weixinBound", true);
		shadowOf(options).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("param_current_index", 1));
		waitUntil(() -> rows(options).contains("已开启微信提醒|交易提醒"));
		assertEquals("已开启微信提醒", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.data("more").getAsJsonObject("options").getAsJsonObject("100000001").get("noticeMode")
				.getAsInt());
	}

	@Test
	public void updateCheckDownloadsTheNewVersionWithProgress() throws Exception {
		OptionActivity options = options();
		clickRow(options, "检查更新");
		waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		server.data("common").getAsJsonObject("version").addProperty("versionCode", 2);
		clickRow(options, "检查更新");
		waitUntil(() -> dialog() != null);
		press(DialogInterface.BUTTON_POSITIVE);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitUntil(() -> shadowOf(options).peekNextStartedActivity() != null);
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());
		Intent install = shadowOf(options).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		try (InputStream served = new URL(server.baseUrl() + "download/HTF_XJB.apk").openStream()) {
			assertEquals(served.readAllBytes().length, apk.length());
		}
		// 安装包写不下（那里有个同名的目录）：进度框关闭，告知下载失败，再给出更新提示
		clickRow(options, "检查更新");
		waitUntil(() -> dialog() != progress);
		assertTrue(apk.delete() && apk.mkdirs());
		press(DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertTrue(shown.get(shown.size() - 2) instanceof ProgressDialog && !shown.get(shown.size() - 2).isShowing());
		assertTrue(dialog() == shown.get(shown.size() - 1) && dialog().isShowing());
	}

	@Test
	public void optionsOpenSecurityAboutAndFeedback() {
		OptionActivity options = options();
		clickRow(options, "账户安全");
		assertEquals("dontneedexit",
				shadowOf(options).getNextStartedActivity().getStringExtra(SecurityActivity.optionExitParam));
		clickRow(options, "关于我们");
		AboutActivity about = startNext(options, AboutActivity.class);
		assertTrue(screenText(about).startsWith("版本号：1.0|官方网站：www.ec.example|客服电话：400-000-0000"));
		about.findViewById(R.id.phone).performClick();
		assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());
		clickRow(options, "意见反馈");
		FeedbackActivity feedback = startNext(options, FeedbackActivity.class);
		feedback.findViewById(R.id.btn_actionbar_right).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback)).setText("希望增加指纹登录");
		feedback.findViewById(R.id.btn_actionbar_right).performClick();
		waitUntil(() -> dialog() != null);
		assertEquals("感谢您的反馈，我们会尽快处理！", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(feedback.isFinishing());
		JsonArray sent = server.data("more").getAsJsonArray("suggestions");
		assertEquals(1, sent.size());
		assertEquals("100000001", sent.get(0).getAsJsonObject().get("custNo").getAsString());
		assertEquals("希望增加指纹登录", sent.get(0).getAsJsonObject().get("suggest").getAsString());
	}

	@Test
	public void logoutDropsTheSessionAndAsksForALogin() {
		OptionActivity options = options();
		options.findViewById(R.id.btn_exit).performClick();
		assertEquals(LoginActivity.class.getName(), started(options));
		assertFalse(PreferencesHelper.getBooleanPreference(options, "preferences_login_states"));
		assertEquals("", ApiHttpClient.getCookieHeader());
	}

	private static View tabFlag(MainActivity main, int tab) {
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		return tabs.getTabWidget().getChildAt(tab).findViewById(R.id.flagPending);
	}

	private static int assetsDot(MainActivity main) {
		return main.findViewById(R.id.reddot_actionbar_right).getVisibility();
	}

	private JsonArray tasks() {
		return server.data("manage").getAsJsonObject("tasks").getAsJsonArray("100000001");
	}

	@Test
	public void messageCenterMarksAllReadAndClearsTheBadges() {
		MainActivity main = home("13800138000", "abc123");
		// 未读的预约码消息标在尊享理财标签上，未读消息标在我的账户按钮上
		waitUntil(() -> tabFlag(main, 1).getVisibility() == View.VISIBLE && assetsDot(main) == View.VISIBLE);
		main.findViewById(R.id.ibtn_actionbar_right).performClick();
		MyAssetActivity assets = startNext(main, MyAssetActivity.class);
		waitUntil(() -> rows(assets).contains("消息中心|3条未读"));
		clickRow(assets, "消息中心");
		AccountRouterActivity center = startNext(assets, AccountRouterActivity.class);
		waitUntil(() -> rows(center).contains("定投扣款提醒"));
		assertTrue(rows(center).startsWith("定投扣款提醒|达丰价值精选股票的定投将于每月8日扣款，请保持现金宝余额充足|2015-06-07\n"));
		assertEquals(View.VISIBLE, row(center, "获得预约码").findViewById(R.id.msg_center_unread).getVisibility());
		center.findViewById(R.id.btn_actionbar_right).performClick();
		View bar = popup().getContentView();
		assertTrue(popup().isShowing());
		tap(bar.findViewById(R.id.msg_center_bar_all));
		tap(bar.findViewById(R.id.msg_center_bar_mark));
		waitUntil(() -> !popup().isShowing() && tabFlag(main, 1).getVisibility() == View.GONE
				&& assetsDot(main) == View.GONE);
		waitUntil(() -> row(center, "获得预约码").findViewById(R.id.msg_center_unread).getVisibility() == View.INVISIBLE);
		for (int i = 0; i < tasks().size(); i++) {
			assertEquals("1", tasks().get(i).getAsJsonObject().get("status").getAsString());
		}
	}

	@Test
	public void messageCenterOpensAndDeletesMessages() {
		MyAssetActivity assets = myAssets("13800138000", "abc123");
		clickRow(assets, "消息中心");
		AccountRouterActivity center = startNext(assets, AccountRouterActivity.class);
		waitUntil(() -> rows(center).contains("充值到账"));
		// 点开消息：按消息的链接经外部入口打开
		row(center, "信用卡还款提醒").performClick();
		Intent link = shadowOf(center).getNextStartedActivity();
		assertEquals("htffundxjb://credit_repay", link.getDataString());
		assertEquals(EntranceActivity.class.getName(),
				center.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		tap(center.findViewById(R.id.btn_actionbar_right));
		View bar = popup().getContentView();
		// 全选后取消：清除选择并收起底栏，未选择时不能删除
		tap(bar.findViewById(R.id.msg_center_bar_all));
		tap(bar.findViewById(R.id.msg_center_bar_cancel));
		assertFalse(popup().isShowing());
		tap(center.findViewById(R.id.btn_actionbar_right));
		tap(bar.findViewById(R.id.msg_center_bar_del));
		assertEquals("请选择删除项", ShadowToast.getTextOfLatestToast());
		assertEquals(4, tasks().size());
		tap(row(center, "充值到账").findViewById(R.id.msg_center_bg));
		tap(bar.findViewById(R.id.msg_center_bar_del));
		waitUntil(() -> !rows(center).contains("充值到账"));
		assertEquals(3, tasks().size());
		assertTrue(rows(center).contains("获得预约码"));
	}

	@Test
	public void theAlarmPushesTheUnreadMessagesNotToldYet() throws Exception {
		login("13800138000", "abc123");
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		NotificationManager notices = app.getSystemService(NotificationManager.class);
		waitUntil(() -> shadowOf(notices).getAllNotifications().size() == 1);
		Notification notice = shadowOf(notices).getAllNotifications().get(0);
		assertEquals("达丰价值精选股票的定投将于每月8日扣款，请保持现金宝余额充足",
				notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("htffundxjb://fund_mip?fid=200101", open.getStringExtra("PARAM_URI"));
		assertTrue(tasks().get(3).getAsJsonObject().get("pushed").getAsBoolean());
		// the message's link opens the plan screen for its fund
		Intent link = shadowOf(start(MainActivity.class, open)).getNextStartedActivity();
		FundMipCreateActivity mip = startNext(start(EntranceActivity.class, link), FundMipCreateActivity.class);
		waitUntil(() -> text(mip, R.id.fund_mip_create_name).equals("达丰价值精选股票"));
	}
}
