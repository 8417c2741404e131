/*
 * Static screen for retrieving the trade password. initViews draws the website text underlined,
 * and initData wires the sure button to RetrieveTradePwdWebsiteClickListener and sets the title.
 */
package com.dradafen.mobile.ec.ui.security;

import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

/**
 * 找回交易密码
 */
public class RetrieveTradePwdActivity extends BaseActivity {

	private Button sureButton;
	private TextView websiteView;
	/**
	 * 加载布局文件
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.retrieve_tradepwd_activity);

		sureButton = (Button) findViewById(R.id.retrieve_sure_bt);
		websiteView = (TextView) findViewById(R.id.retrieve_website_tv);
		// setFlags replaces every paint flag, so anti-aliasing has to be turned back on after it.
		websiteView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		websiteView.getPaint().setAntiAlias(true);
	}
	/**
	 * 初始化数据
	 * @throws ApiException
	 */
	@Override
	public void initData() throws ApiException {
		sureButton.setOnClickListener(new RetrieveTradePwdWebsiteClickListener(this));
		setTitleRes(R.string.retrieve_txt_title);
	}

}
