/*
 * Shows the cash-account home screen for a signed-in user, built from the cached login result and
 * a server account query. loadData calls loadUserInfo, which sets the title, builds the function
 * buttons, starts the home-function and account requests and registers push alias and tags.
 * onAccountLoaded stores the parsed account in accountInfo, then refreshContent rebuilds the
 * two-dot ViewPager and requests news, which may pop up a notice and later a one-time guide.
 * setupViewPager and showGuidePopup read accountInfo without a null check, so they must run after
 * onAccountLoaded. The refresh broadcast receiver is only registered between onResume and onPause.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dradafen.mobile.ec.adapter.HomeTopPagerAdapter;
import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.ControlInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.BankLogoLoadTask;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.dradafen.mobile.ec.widget.MTextView;
import com.dradafen.mobile.ec.widget.MyListView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 现金宝-首页-已登录界面
 */
public class XJBHomeLoggedIn extends BaseFragment {
	
	/**
	 * Pull-to-refresh container, and also the anchor view for both popups.
	 */
	PullToRefreshScrollView refreshScrollView;
	ViewPager viewPager;
	MTextView newsContent;
	private LinearLayout dotLayout;
	private LinearLayout btnLayout;
	RelativeLayout newsLayout;
	MyListView newsListView;
	/**
	 * Replaced on each showNewsPopup; showGuidePopup dismisses it so the two windows do not stack.
	 */
	PopupWindow adPopup;
	PopupWindow guidePopup;
	/**
	 * Null until onAccountLoaded parses the account response; updateAccountButton tolerates null,
	 * setupViewPager and showGuidePopup do not.
	 */
	AccountInfo accountInfo;
	/**
	 * Read from the user cache in loadUserInfo; supplies the title, the controls and the push
	 * alias.
	 */
	private UserLoginResult loginResult;
	/**
	 * Set at the start of loadUserInfo, so the title and action-bar button methods need that call
	 * to have run first.
	 */
	private BaseActivity baseActivity;
	/**
	 * Indicator dots rebuilt by setupViewPager and re-highlighted by selectDot.
	 */
	private ImageView[] dots;
	/**
	 * Created once with the fragment; onResume registers it and onPause unregisters it.
	 */
	private BroadcastReceiver messageReceiver = new HomeRefreshReceiver(this);

	@SuppressLint("InflateParams") 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated without a parent, so layout params declared on the root element are not
		// applied.
		View root = inflater.inflate(R.layout.home_loggedin_content, null);
		refreshScrollView = (PullToRefreshScrollView) root.findViewById(R.id.home_root_sv);
		viewPager = (ViewPager) root.findViewById(R.id.home_root_vp);
		dotLayout = (LinearLayout)root.findViewById(R.id.home_root_dot_layout);
		newsContent = (MTextView) root.findViewById(R.id.home_news_content);
		newsContent.setTextColor(getActivity().getResources().getColor(R.color.global_darkgray));//设置公告颜色
		newsLayout = (RelativeLayout) root.findViewById(R.id.home_logined_newslayout);
		btnLayout = (LinearLayout) root.findViewById(R.id.home_btn_layout);
		//公告列表
		newsListView = (MyListView) root.findViewById(R.id.home_news_lv);

		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Set a listener to be invoked when the list should be refreshed.
		initRefreshListener();
	}
	
	@Override
	public void loadData() throws ApiException {
		loadUserInfo();
	}
	
	public void initRefreshListener() {
		// The listener is handed this fragment so it can call back into its package-visible
		// methods.
		refreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));
	}//End initRefreshListener
	
	private void loadUserInfo() {
		// Assigned before the try block so the catch branch can reset the title and left button.
		baseActivity = (BaseActivity) getActivity();
		try {
			// Any exception from the cache read or the steps below lands in the catch block and
			// skips updateAccountButton.
			loginResult = UserCacheDataSource.getUserInfo();
			//登录标志
			if("T".equals(loginResult.getLoginFlag())) {
				baseActivity.setTitleRes(R.string.app_name);
			} else {
				baseActivity.setTitle2(loginResult.getInvnm());
			}
			
			//创建功能按钮
			buildControlButtons();
			
			//查询首页功能
			queryHomeFunctions();

			//设置左上角安全按钮（不显示红点）
			setupSecurityButton(false);
			
			//获取账户信息
			queryAccount(false);
			
			//设置极光推送关联用户号和标签
			setPushAliasAndTags();
			
		} catch(Exception e) {
			//加载失败，恢复默认登录前的界面
			baseActivity.setTitleRes(R.string.app_name);
			baseActivity.hideLeftButton();
			
			// Only ApiException code 10003 goes to relogin. Every other failure just
			// leaves the reset title and hidden left button.
			if(e instanceof ApiException && ((ApiException) e).getCode() == 10003) relogin();
			// Returning here leaves the fragment in its logged-out look, and no account request
			// has completed.
			return;
		}
		
		//设置右上角按钮
		updateAccountButton();
	}//End loadUserInfo
	
	/**
	 * 创建功能按钮
	 */
	@SuppressLint("InflateParams") 
	private void buildControlButtons() {
		//清空所有功能按钮
		btnLayout.removeAllViews();
		// An empty controls array falls through to the default layout with four fixed buttons.
		int size = loginResult.getControls().length;
		if(size > 0) {
			// One inflated button per control, added left to right in array order.
			for(final ControlInfo control : loginResult.getControls()) {
				//从xml布局中获取单个功能按钮布局，并设置相应的图标和name
				View view = getActivity().getLayoutInflater().inflate(R.layout.btn_home_style, null);
				TextView tv = (TextView) view.findViewById(R.id.home_btn);
				ImageView iv = (ImageView) view.findViewById(R.id.home_iv);
				// The red dot shows only when badge count 11 is positive and the control's funOper
				// contains "pd" or "pn".
				ImageView iV = (ImageView) view.findViewById(R.id.home_reddot);
				//控制是否显示红点（实时获取红点tag数量，判断显示并赋值给红点）
				if(NotificationInfoManager.getInstance().getBadgeCount(getActivity(), 11) > 0 && 
						(control.getFunOper().contains("pd") || control.getFunOper().contains("pn")))
					iV.setVisibility(View.VISIBLE);
				else
					iV.setVisibility(View.GONE);
				tv.setText(control.getFunName());
				//通过AsyncTask异步加载功能图标
				new BankLogoLoadTask(getActivity(), iv, BaseDataSource.mobileBaseUrl + control.getImgUrl()).execute();
				view.setOnClickListener(new ControlInfoClickListener(this, control));				
				// Zero width with weight 1 splits the row equally, so four controls each take a
				// quarter of the width.
				view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				btnLayout.addView(view);
			}
		} else {
			//如果功能列表为空则默认显示四个按钮
			View view = getActivity().getLayoutInflater().inflate(R.layout.btn_home_style_default, null);
			view.findViewById(R.id.home_rc_btn).setOnClickListener(new RechargeClickListener(this));
			view.findViewById(R.id.home_tb_btn).setOnClickListener(new TakeBackClickListener(this));
			view.findViewById(R.id.home_cr_btn).setOnClickListener(new CreditServiceClickListener(this));
			view.findViewById(R.id.home_fund_btn).setOnClickListener(new FundEntryClickListener(this));
			// The default block is a single view spanning the full width, unlike the weighted
			// per-control buttons.
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			btnLayout.addView(view);
		}
	}//End buildControlButtons
	
	final void queryHomeFunctions() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// Sent with an empty parameter map, unlike the account and news requests, which pass null.
		ApiClient.httpPostLog(getActivity(), "services/account/query_home_function", param, false, new HomeLoggedInFeaturesCallback(this));
	}
	
	private void setupSecurityButton(boolean dot) {
		// loadUserInfo passes false; onAccountLoaded later passes whether badge count 10 is
		// positive.
		baseActivity.setLeftImageButtonWithDot(R.drawable.home_security_selector, new SecurityClickListener(this), dot);
	}//End setupSecurityButton
	

	
	/**
	 * 查询用户账户信息
	 * @param useLog 是否需要传递日志参数
	 */
	final void queryAccount(boolean useLog) {
		// Both branches hit the same endpoint; useLog only picks the logging variant and the
		// callback class.
		if(!useLog) {
			ApiClient.httpPost(getActivity(), "services/account/account", null, false, new HomeLoggedInCallback(this));
		} else {
			ApiClient.httpPostLog(getActivity(), "services/account/account", null, false, new HomeDataCallback(this));
		}
	}//End queryAccount
	
	/**
	 * 账户信息加载完成回调
	 * @param jsonObject
	 * @throws Exception
	 */
	void onAccountLoaded(JSONObject jsonObject) throws Exception {
		// Each account response replaces the previous accountInfo.
		accountInfo = (AccountInfo) JsonMapper.fromJsonObject(jsonObject, AccountInfo.class);
		// The card count is stored in the static ApiClient.bankCardCount, shared outside this
		// fragment.
		ApiClient.bankCardCount = accountInfo.getCardCount();
		//设置左上角安全按钮是否显示红点
		setupSecurityButton(NotificationInfoManager.getInstance().getBadgeCount(
				getActivity(), 10) > 0);
		//设置右上角按钮
		updateAccountButton();
		// Runs last because setupViewPager reads the accountInfo set just above.
		refreshContent();
	}
	
	final void handleError(int code, String msg) {
		// Code 10001 gets a dialog dismissed by DialogDismissListener; every other code uses the
		// base fragment handler.
		if(code==10001) {
			new AlertDialog2.AlertDialogBuilder(getActivity())
			.setMessage(R.string.home_dialog_network_error_msg)
			.setPositiveButton(R.string.public_btn_sure, new DialogDismissListener(this))
			.create().show();
		} else {
			//采用默认错误处理方式
			handleFragmentError(code, msg);
		}
	}//End handleError
	
	public void refreshContent() {
		// The pager is rebuilt before the news request, so the popup anchor is already laid out.
		setupViewPager();
		queryNews();
	}//End refreshContent
	
	/**
	 * 查询公告信息
	 */
	private void queryNews() {
		ApiClient.httpPostLog(getActivity(), "services/manage/news", null, false, new NewsCallback2(this));
	}//End queryNews
	
	/**
	 * 创建广告弹出窗口
	 * @param news
	 * @param showTip
	 */
	void showNewsPopup(String news, boolean showTip) {
		//广告弹出记录（内容未变化时不再弹出）
		boolean flag = false;  //弹出标记
		// The "news" file holds the last text that popped up. First call with "Sale" writes it and
		// pops up; a repeat of "Sale" does not. Empty text never writes or sets the flag.
		if(ToastUtil.fileExists("news", getActivity())) {
			//存在news记录
			if(ToastUtil.readFile("news", getActivity()).equals(news)) {
				//与上次内容相同则不弹出
				flag = false;
			} else {
				//内容有变化并且news不为空则显示
				if(!"".equals(news)) {
					ToastUtil.writeFile("news", news, getActivity());
					flag = true;
				}
			}
		} else {
			//不存在news记录
			if(!"".equals(news)) {
				ToastUtil.writeFile("news", news, getActivity());
				flag = true;
			}
		}
		
		// showTip while the first tab is selected forces the popup even when the text matches the
		// stored record.
		if(flag || (showTip && ((MainActivity) getActivity()).getCurrentTabIndex() == 0)) {
			//弹出显示广告
			adPopup = new PopupWindow(createNoticeView(news), -1, -1, true);
			adPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
			adPopup.setAnimationStyle(R.style.homeAD);
			adPopup.showAtLocation(refreshScrollView, Gravity.CENTER, 0, 0);
			// The listener is set after showAtLocation, so it only reacts to later dismissals.
			adPopup.setOnDismissListener(new PopupDismissListener(this));
		}
	}//End showNewsPopup
	
	/**
	 * 显示收益引导窗口
	 */
	final void showGuidePopup() {
		// The guide appears only for accounts with a positive total value.
		if(accountInfo.getTotalValue() > 0) {
			MainActivity activity = (MainActivity) getActivity();
			if(activity != null && !activity.isFinishing() && activity.getCurrentTabIndex() == 0) {
				// Nothing sets the flag beforehand, so an unset flag counts as not yet shown.
				if(!"false".equals(PreferencesHelper.getStringPreference(getActivity(), "preferences_home_guide_profit"))) {
					// Writing false before showing means later calls skip the guide, so it appears
					// at most once.
					PreferencesHelper.savePreference(getActivity(), "preferences_home_guide_profit", false);
					if(adPopup != null) adPopup.dismiss();
					//显示引导窗口
					guidePopup = new PopupWindow(createGuideView(), -1, -1, true);
					guidePopup.setAnimationStyle(R.style.homeAD);
					// Outside touches do not close it; the click listener on the whole view in
					// createGuideView does.
					guidePopup.setOutsideTouchable(false);
					guidePopup.showAtLocation(refreshScrollView, Gravity.CENTER, 0, 0);
				}
			}
		}
	}//End showGuidePopup
	
	/**
	 * 广告内容布局
	 * @param news
	 * @return
	 */
	@SuppressLint("InflateParams") 
	private View createNoticeView(String news) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.pop_home_notice, null);
		TextView textView = (TextView) view.findViewById(R.id.notice_tv);
		Button button = (Button) view.findViewById(R.id.notice_btn);
		textView.setText(news);
		// The close button's listener receives the fragment so it can dismiss adPopup.
		button.setOnClickListener(new PopupCloseListener(this));
		return view;
	}//End createNoticeView
	
	@SuppressLint("InflateParams") 
	private View createGuideView() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.pop_home_loggined_guide, null);
		view.setOnClickListener(new SecondPopupCloseListener(this));
		return view;
	}//End createGuideView
	
	/**
	 * 初始化ViewPager
	 */
	private void setupViewPager() {
		//清空导航点
		dotLayout.removeAllViews();
		// Exactly two dots are built on each call, after the old ones are removed.
		dots = new ImageView[2];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
		// A left margin of 7 dp converted to pixels, such as 14 px at density 2.0; the first dot
		// keeps default params and gets no margin.
		params.setMargins((int) (7 * ToastUtil.getDensity(getActivity())), 0, 0, 0);
		for (int i = 0; i < 2; i++) {
			ImageView imageView = new ImageView(getActivity());  
			if(i != 0) {
	            imageView.setLayoutParams(params);  
	        }
			dots[i] = imageView;
			dots[i].setBackgroundResource(R.drawable.home_loggedin_dot_normal);
			dotLayout.addView(dots[i]);
		}//End for
		// This default highlight is overridden by selectDot below once the saved page is restored.
		dots[0].setBackgroundResource(R.drawable.home_loggedin_dot_clicked);//设置第一个默认被选中 
		
		HomeTopPagerAdapter adapter = new HomeTopPagerAdapter(getActivity(), accountInfo);
		// The stored index wins; with none stored, income above 0 opens page 0, otherwise page 1.
		viewPager.setAdapter(adapter);
		
		//恢复并记录显示位置
		viewPager.setCurrentItem(PreferencesHelper.getIntPreference(getActivity(), 
				"preferences_home_viewpager_index", accountInfo.getIncome() > 0 ? 0 : 1));
		// Saving the current page pins it, so later rebuilds open on the same page whatever the
		// income.
		PreferencesHelper.savePreference(getActivity(), "preferences_home_viewpager_index", viewPager.getCurrentItem());
		
		selectDot(viewPager.getCurrentItem());
		
		// Touch and page-change listeners are set again on every rebuild.
		viewPager.setOnTouchListener(new ParentTouchInterceptListener(this));
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
	}//End setupViewPager
	
	/**
	 * 选中指定位置并高亮
	 * @param index
	 */
	void selectDot(int index) {
		// An index outside the dot array leaves every dot unhighlighted.
		for (int i = 0; i < dots.length; i++) {  
			if(i == index) {
				dots[i].setBackgroundResource(R.drawable.home_loggedin_dot_clicked);
			} else {
				dots[i].setBackgroundResource(R.drawable.home_loggedin_dot_normal);
			}
        }
	}//End selectDot
	
	/**
	 * Shows the privilege icon only when accountInfo exists and has privileges; the dot reflects
	 * badge count 2.
	 */
	final void updateAccountButton() {
		//根据特权信息给右上角按钮赋值
		baseActivity.setRightImageButtonWithDot(
				accountInfo != null && accountInfo.getPrivileges().length > 0 ? R.drawable.selector_btn_privilege : R.drawable.home_account_selector,
						new MyAssetOpenListener(this), NotificationInfoManager.getInstance().getBadgeCount(
								getActivity(), 2) > 0);
	}//End updateAccountButton
	
	@Override
	public void onResume() {
		super.onResume();
		// The receiver is active only while the fragment is resumed.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, new IntentFilter("intent_filter_message_notification"));
	}
	
	@Override
	public void onPause() {
		if(messageReceiver != null)
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
		super.onPause();
	}
	
	/**
	 * 设置极光推送关联用户号和标签
	 */
	private void setPushAliasAndTags() {
		//设置极光推送的关联用户号
		JPushInterface.setAliasAndTags(getActivity(), loginResult.getCustNo(), null, new JPushAliasCallback(this));
		//设置系统信息标签
		Set<String> sets = new HashSet<String>();
		// The tag set holds one entry, the os_info string, and is sent separately from the alias
		// call.
		sets.add(getString(R.string.os_info));
		JPushInterface.setAliasAndTags(getActivity(), null, sets, new JPushTagCallback(this));
	}
	
}
