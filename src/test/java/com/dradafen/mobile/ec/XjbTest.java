package com.dradafen.mobile.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.EntranceActivity;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.PhoneRechargeActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.RechargeActivity;
import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.dradafen.mobile.ec.ui.credit.CreditServiceActivity;
import com.dradafen.mobile.ec.ui.security.SecurityActivity;
import com.dradafen.mobile.ec.ui.account.AccountDetailsActivity;
import com.dradafen.mobile.ec.ui.account.AccountRouterActivity;
import com.dradafen.mobile.ec.ui.account.ModifyMobileNoRootAcitivity;
import com.dradafen.mobile.ec.ui.bankcard.CardMgrActivity;
import com.dradafen.mobile.ec.ui.common.NameValuePairActivity;
import com.dradafen.mobile.ec.ui.more.OptionActivity;
import com.dradafen.mobile.ec.ui.xjb.MyAssetActivity;
import com.dradafen.mobile.ec.ui.xjb.XJBProfitHomeActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.XjbApi;

public class XjbTest extends AppTestCase {

	private MainActivity home(String account, String password) {
		login(account, password);
		MainActivity main = start(MainActivity.class);
		waitUntil(() -> screenText(main).contains("七日年化收益率") && popup() != null);
		return main;
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Pulls the view down with a finger, as a user asks for a refresh. */
	private static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 900; y += 30) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
	}

	/** The texts of every row of the screen's list, shown or scrolled away. */
	private static String rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.append(String.join("|", texts(list.getAdapter().getView(i, null, list)))).append('\n');
		}
		return out.toString();
	}

	/** Taps the list row titled so. */
	private static void clickRow(Activity activity, String title) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(title)) {
				row.findViewById(R.id.realcontent).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + title);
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
		pull(refresh);
		waitUntil(() -> screenText(main).contains("13,345.67") && !refresh.isRefreshing());
		String url = BaseDataSource.baseUrl;
		BaseDataSource.baseUrl = "http://127.0.0.1:9/mobileEC/";
		try {
			pull(refresh);
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !refresh.isRefreshing());
		} finally {
			BaseDataSource.baseUrl = url;
		}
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
		assertTrue(rows, rows.startsWith("张三|138****8000\n总资产（元）|12,345.67\n现金宝|12,345.67\n"));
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
	public void accountDetailsOfAnUncertifiedUserLockTheMobile() {
		login("13700137000", "wangwu123");
		AccountDetailsActivity details = start(AccountDetailsActivity.class);
		assertTrue(screenText(details).contains("未认证"));
		assertFalse(details.findViewById(R.id.accountdetails_phone_tv).isEnabled());
		details.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
	}
}
