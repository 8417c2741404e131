/*
 * Shows the cash-account home screen before sign-in: a yield summary, news, four shortcut buttons
 * and a login action-bar button. onCreateView binds the views; onActivityCreated then installs the
 * custom action bar and routes the four buttons to onClick. loadData sends the yield and news
 * requests, handing this fragment to each callback, and showNoticePopup displays a news text over
 * the scroll view. Recharge, take-back and credit buttons open the login screen; the fund button
 * reopens MainActivity on tab 2.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseFragment;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.widget.MTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 现金宝-首页-未登录界面
 */
public class XJBHomeNotLogin extends BaseFragment implements View.OnClickListener {
		
	/**
	 * Set each time showNoticePopup runs; the close button's listener receives this fragment.
	 */
	PopupWindow noticePopup;
	TextView yieldLabel;
	TextView yieldText;
	TextView incomeDayText;
	TextView remarkText;
	MTextView newsContent;
	/**
	 * Root view kept so showNoticePopup can look up its anchor after creation.
	 */
	private View contentView;
	RelativeLayout newsLayout;
	ScrollView scrollView;
	private Button rechargeButton;
	private Button transferButton;
	private Button cashButton;
	private Button fundButton;//基金

	@SuppressLint("InflateParams") 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated without a parent, so root layout params from the XML are not applied.
		contentView = inflater.inflate(R.layout.home_notlogin, null);
		scrollView = (ScrollView) contentView.findViewById(R.id.home_notlogin_sv);
		yieldLabel = (TextView) contentView.findViewById(R.id.home_notlogin_yield_tv);
		yieldText = (TextView) contentView.findViewById(R.id.home_notlogin_yield);
		incomeDayText = (TextView) contentView.findViewById(R.id.home_notlogin_incomeDay);
		rechargeButton = (Button) contentView.findViewById(R.id.home_rc_btn);
		transferButton = (Button) contentView.findViewById(R.id.home_tb_btn);
		cashButton = (Button)contentView.findViewById(R.id.home_cr_btn);
		fundButton = (Button) contentView.findViewById(R.id.home_fund_btn);
		remarkText = (TextView) contentView.findViewById(R.id.home_notlogin_remark_tv);
		newsContent = (MTextView) contentView.findViewById(R.id.home_notlogin_content);
		newsContent.setTextColor(getActivity().getResources().getColor(R.color.global_darkgray));//设置公告颜色
		newsLayout = (RelativeLayout) contentView.findViewById(R.id.home_notlogin_newslayout);
		
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Action bar setup and button binding both need the views found in onCreateView.
		onViewReady();
		bindButtons();//绑定按钮，实现点击事件
	}
	
	private void bindButtons(){
		rechargeButton.setOnClickListener(this);
		transferButton.setOnClickListener(this);
		cashButton.setOnClickListener(this);
		fundButton.setOnClickListener(this);
		
	}//End bindButtons
	
	@SuppressLint("InflateParams") 
	@Override
	public void onViewReady() {
		// Replaces the host activity's action bar with a custom view: app name centered, login
		// button right, left button hidden.
		View view = getActivity().getLayoutInflater().inflate(R.layout.actionbar_tf_customized, null);
		TextView title = (TextView) view.findViewById(R.id.title_actionbar);
		//标题栏中间显示APP名
		title.setText(getString(R.string.app_name));
		//标题栏右边显示登录按钮
		Button loginBtn = (Button)view.findViewById(R.id.btn_actionbar_right);
		loginBtn.setText(R.string.ec_query_trade_rightbtn_notloginin);
		// The login listener holds this fragment rather than using onClick, which only covers the
		// four shortcut buttons.
		loginBtn.setOnClickListener(new LoginClickListener(this));
		//隐藏标题栏左边按钮
		view.findViewById(R.id.btn_actionbar_left).setVisibility(View.INVISIBLE);
		((BaseActivity) getActivity()).setCustomView(view);
	}
	
	/**
	 * 弹出公告窗口
	 */
	final void showNoticePopup(String notice){		
		// Full-screen, focusable window; -1 is match-parent for both width and height.
		noticePopup = new PopupWindow(createNoticeView(notice), -1, -1, true);
		noticePopup.setBackgroundDrawable(new ColorDrawable(0xb0000000)); //设置背景
		noticePopup.setAnimationStyle(R.style.homeAD);
		// Anchored to the same scroll view held in the scrollView field, found again through
		// contentView.
		noticePopup.showAtLocation((View) contentView.findViewById(R.id.home_notlogin_sv), Gravity.CENTER, 0, 0);
	}//End showNoticePopup
	
	
	/**
	 * 创建提示视图布局
	 * @return 提示视图
	 */
	@SuppressLint("InflateParams") 
	private View createNoticeView(String notice) {		
		View view = getActivity().getLayoutInflater().inflate(R.layout.pop_home_notice, null);
		TextView noticeText = (TextView) view.findViewById(R.id.notice_tv);
		Button closedButton = (Button) view.findViewById(R.id.notice_btn);
		noticeText.setText(notice);
		closedButton.setOnClickListener(new PopupDismissClickListener(this));
		return view;		
	}
	

	
	@Override
	public void onClick(View v) {
		// The click is reported to the tracing agent before dispatch.
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		switch (v.getId()) {
		// These three cases fall through to one login intent, since none of them can work without
		// sign-in.
		case R.id.home_rc_btn:
		case R.id.home_tb_btn:
		case R.id.home_cr_btn:
			intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.home_fund_btn:
			// Fund entry needs no login, so it reopens MainActivity with extra "param_tabid" set
			// to 2.
			intent = new Intent(getActivity(), MainActivity.class).putExtra(
					"param_tabid", 2);
			startActivity(intent);
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@Override
	public void loadData() throws ApiException {
		// The yield and news requests are independent, and their callbacks may complete in either
		// order.
		ApiClient.httpPost(getActivity(), "services/last_profit", null, false, new HomeNotLoginYieldCallback(this));
		//获取公告
		ApiClient.httpPost(getActivity(), "services/manage/news", null, false, new NewsCallback(this));
	}

	public void refreshData() {
		
	}

}
