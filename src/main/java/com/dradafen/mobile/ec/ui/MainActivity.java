/*
 * Hosts the app's four bottom tabs in a FragmentTabHostFix, in the order XJBHome,
 * TopFinancialHome, FundHome and EcQueryHome, so tab indexes 0 to 3 follow that order and both
 * title-to-index lookups must match it. initViews builds the tabs and schedules a delayed message
 * for delayHandler. onResume refreshes the pending dots on tabs 1 and 2 and registers the local
 * notification receiver, which onPause unregisters. A "PARAM_URI" extra in the launching intent or
 * in a new intent is opened with ACTION_VIEW, and onNewIntent also switches to the tab given in
 * "param_tabid". Back must be pressed twice to leave.
 */
package com.dradafen.mobile.ec.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.ecquery.EcQueryHome;
import com.dradafen.mobile.ec.ui.fund.FundHome;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialHome;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialVerifyReserveCode;
import com.dradafen.mobile.ec.ui.xjb.XJBHome;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.FragmentTabHostFix;

public class MainActivity extends BaseActivity {

	/**
	 * Index of the tab the top indicator bar currently sits under; animateTabIndicator starts its
	 * slide from here and then stores the target index.
	 */
	private int currentTab = 0;
	String currentTabTitle;
	String previousTabTitle;
	private final int initialTab = 0;
	private final int initDelayMillis = 500;

	FragmentTabHostFix tabHost;
	/**
	 * Set by the first back press; while it is true, the next back press exits.
	 */
	boolean exitPending;

	/**
	 * 广播接收者，用于接收消息提醒广播
	 */
	private BroadcastReceiver notificationReceiver = new MainActivityReceiver( this);

	/**
	 * 处理延迟发送的消息
	 */
	private Handler delayHandler = new MainActivityHandler(this);

	@Override
	public void initViews() {

		setContentView(R.layout.activity_main);
		tabHost = (FragmentTabHostFix) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// Each tab spec is keyed by a string resource title, and those titles are what
		// getCurrentTabIndex and getTabIndexForTitle compare against.
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.app_name)).setIndicator(createTabIndicator(R.drawable.selector_tab_xjb)),
                XJBHome.class, null);
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.topfinancial_txt_title)).setIndicator(createTabIndicator(R.drawable.selector_tab_topfinancial)),
				TopFinancialHome.class, null);
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.fund_txt_title)).setIndicator(createTabIndicator(R.drawable.selector_tab_fund)),
				FundHome.class, null);
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.ec_query_trade_txt_title)).setIndicator(createTabIndicator(R.drawable.selector_tab_ecquery)),
                EcQueryHome.class, null);
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

		currentTabTitle = getString(R.string.app_name);
		// Both titles start at the first tab's title, matching the tab host's initial tab 0.
		previousTabTitle = currentTabTitle;

		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());

		// Posts a message with what=0 to delayHandler 500 ms after the views are built.
		sendDelayedMessage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so badges that changed while the activity was hidden are shown
		// before the receiver starts listening again.
		updatePendingFlags();
		// 注册消息提醒广播
		LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("intent_filter_message_notification"));
	}

	@Override
	public void onPause() {
		// 取消注册广播
		LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
		super.onPause();
	}

	/**
	 * Shows the pending dot in a tab indicator only when its badge count is above zero and the
	 * "preferences_login_states" preference is true, and hides it otherwise. Tab 1 reads badge key
	 * 6 and tab 2 reads key 3; tabs 0 and 3 are never touched, so their dots stay hidden as
	 * createTabIndicator left them.
	 */
	final void updatePendingFlags() {
		// 渲染第二个标签的待处理标记
		if (NotificationInfoManager.getInstance().getBadgeCount(this, 6) > 0
				&& PreferencesHelper.getBooleanPreference(this, "preferences_login_states")) {
			tabHost.getTabWidget().getChildAt(1).findViewById(R.id.flagPending).setVisibility(View.VISIBLE);
		} else {
			tabHost.getTabWidget().getChildAt(1).findViewById(R.id.flagPending).setVisibility(View.GONE);
		}

		// 渲染第三个标签的待处理标记
		if (NotificationInfoManager.getInstance().getBadgeCount(this, 3) > 0
				&& PreferencesHelper.getBooleanPreference(this, "preferences_login_states")) {
			tabHost.getTabWidget().getChildAt(2).findViewById(R.id.flagPending).setVisibility(View.VISIBLE);
		} else {
			tabHost.getTabWidget().getChildAt(2).findViewById(R.id.flagPending).setVisibility(View.GONE);
		}
	}

    /**
     * 如果携带有URI参数则打开URI
     */
    @Override
    public void loadData() throws ApiException {
        // Extras are checked before reading the string, because an activity started without extras
        // has no bundle to read from.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String uri = getIntent().getExtras().getString("PARAM_URI");
            if (!TextUtils.isEmpty(uri)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        }
    }

	/**
	 * Maps currentTabTitle back to its tab position; any title other than the first three falls
	 * through to 3, whereas getTabIndexForTitle falls back to 0.
	 */
	public int getCurrentTabIndex() {
		if (getString(R.string.app_name).equals(currentTabTitle)) {
			return 0;
		} else if (getString(R.string.fund_txt_title).equals(currentTabTitle)) {
			return 2;
		} else if (getString(R.string.topfinancial_txt_title).equals(currentTabTitle)) {
			return 1;
		} else
			return 3;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null){
			String url = intent.getStringExtra("PARAM_URI");
			if (!TextUtils.isEmpty(url)){
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		}
		// The tab id defaults to 0, so a new intent without "param_tabid" returns to the first
		// tab.
		setCurrentTab(intent.getIntExtra("param_tabid", 0));
	}

	/**
	 * Inflates with no parent because the tab host attaches the view; the pending dot starts
	 * hidden and only updatePendingFlags reveals it.
	 */
	@SuppressLint("InflateParams") private View createTabIndicator(int iconResId) {
		View view = getLayoutInflater().inflate(R.layout.tab_bottom_custom, null);
		ImageView img = (ImageView) view.findViewById(R.id.tab_image);
		img.setImageResource(iconResId);
		View flag = view.findViewById(R.id.flagPending);
		flag.setVisibility(View.GONE);
		return view;
	}

	/**
	 * 标题栏显示当前标签的标题
	 */
	static void updateTabTitle(MainActivity activity, String title) {
		activity.setTitle(title);
	}

    public void setCurrentTab(int tab) {
        tabHost.setCurrentTab(tab);
    }

	private void ignoreMessage(String message) {
	}

	@Override
	public void onBackPressed() {
		// Second press while exitPending is still true: ToastUtil.clearAppMemory runs before the
		// default back handling finishes the activity.
		if (exitPending) {
			ToastUtil.clearAppMemory(this);
			super.onBackPressed();
		} else {
			exitPending = true;
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			// Schedules ResetLoadingFlagTask on the main thread 2000 ms after the first press;
			// exitPending stays true until something clears it.
			new Handler().postDelayed(new ResetLoadingFlagTask(this), 2000);
		}
	}

	/**
	 * Returns 0 both for the first tab's title and for any title that matches none of the four, so
	 * an unmatched title selects the first tab.
	 */
	final int getTabIndexForTitle(String title) {
		int index = 0;
		if (title.equals(getString(R.string.app_name))) {
			index = 0;
		} else if (title.equals(getString(R.string.fund_txt_title))) {
			index = 2;
		} else if (title.equals(getString(R.string.topfinancial_txt_title))) {
			index = 1;
		} else if (title.equals(getString(R.string.ec_query_trade_txt_title))) {
			index = 3;
		}
		return index;
	}

	/**
	 * 延迟500毫秒发送消息，交由 delayHandler 处理
	 */
	public void sendDelayedMessage() {
        Message msg = new Message();
		msg.what = 0;
		delayHandler.sendMessageDelayed(msg, 500);

	}


	/**
	 * 标签页动画
	 */
	public void animateTabIndicator(int index) {

		View topBar = findViewById(R.id.tab_top_select);
		topBar.setVisibility(View.VISIBLE);

		// Both ends centre the bar under a tab. Example with 100 px tabs, a 40 px bar whose left
		// is 0, moving from tab 0 to tab 2: startLeft = 0 + 50 - 20 = 30, endMid = 200 + 50 = 250,
		// endLeft = 230, and the end delta is 230 - 0 = 230.
		int startLeft = tabHost.getTabWidget().getChildAt(currentTab).getLeft() + tabHost.getTabWidget().getChildAt(currentTab).getWidth() / 2 - topBar.getWidth() / 2;
		int endMid = tabHost.getTabWidget().getChildAt(index).getLeft() + tabHost.getTabWidget().getChildAt(index).getWidth() / 2;
		int endLeft = endMid - topBar.getWidth() / 2;

		// The end position is taken relative to the bar's own left, since TranslateAnimation
		// values are offsets from the view's laid-out place.
		TranslateAnimation translateAnimation = new TranslateAnimation(startLeft, (endLeft - topBar.getLeft()), 0, 0);
		translateAnimation.setDuration(200);
		// Keeps the bar at its end position after the 200 ms animation instead of snapping back.
		translateAnimation.setFillAfter(true);

		topBar.bringToFront();
		topBar.startAnimation(translateAnimation);

		currentTab = index;
		Log.i("fs", "endMid " + endMid + " startLeft " + startLeft
				+ " endLeft" + (endLeft - topBar.getLeft()));

	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 results are handled only when RESULT_OK came back with extras;
		// "param_type_target_page" picks the follow-up screen.
		if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			String targetPage = data.getExtras().getString("param_type_target_page");
			if ("type_target_page_reserve_code".equals(targetPage)) {
				Intent i = new Intent(MainActivity.this, TopFinancialVerifyReserveCode.class);
				startActivity(i);
				// Returns without calling super for this case.
				return;
			} else if ("type_target_page_main_query".equals(targetPage)){
				// Starts MainActivity again with "param_tabid" 3; if that intent reaches this
				// instance through onNewIntent, the query tab is selected.
				startActivity(new Intent(MainActivity.this, MainActivity.class).putExtra("param_tabid", 3));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
