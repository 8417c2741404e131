/*
 * Lets the user pick fast or normal arrival for a redemption. It shows the normal-mode description
 * passed in EXTRA_CONTENT and greys out the fast row when the cached user cannot fast-redeem. The
 * choice itself is left to the two row listeners, and TakeBackActivity reads the result under
 * EXTRA_TYPE.
 */
package com.dradafen.mobile.ec.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

/**
 * 选择实时到账
 * 
 */
public class TakeBackChooseRealTimeActivity extends BaseActivity {
	private LinearLayout fastLayout, normalLayout;
	private TextView normalTv,protocolFastTv;
	private String content;

	@Override
    public void initView() {
        setContentView(R.layout.takeback_choose_realtime);
        fastLayout = (LinearLayout) findViewById(R.id.takeback_choose_fast_layout);
        normalLayout = (LinearLayout) findViewById(R.id.takeback_choose_normal_layout);
        normalTv = (TextView) findViewById(R.id.takeback_choose_normal_tv);
        protocolFastTv = (TextView) findViewById(R.id.takeback_protocol_fast_tv);
        protocolFastTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
        protocolFastTv.getPaint().setAntiAlias(true);
    }

	/**
	 * These keys are shared with TakeBackActivity: EXTRA_TYPE carries the chosen mode back, and
	 * EXTRA_CONTENT carries the description in.
	 */
	public static String EXTRA_TYPE = "param_type";
	public static String EXTRA_CONTENT = "param_content";

	@Override
    public void initData() throws ApiException {
		// Without extras, the normal row keeps its layout text. With extras but no content, only
		// the info string is shown; otherwise the content follows a tab.
		if (getIntent().getExtras() != null) {
			content = getIntent().getStringExtra(EXTRA_CONTENT);
			if(content!=null){
				normalTv.setText(getString(R.string.takeback_txt_choose_normalrealtime_info)+"\t"+content);
			}else{
				normalTv.setText(getString(R.string.takeback_txt_choose_normalrealtime_info));
			}
		}
		// 如果 canFastRedeem=0时，快速账户不可用，快速到账不可点击
		if ("0".equals(UserCacheDataSource.getUserInfo().getCanFastRedeem())) {
			findViewById(R.id.takeback_choose_fast_remark).setVisibility(
					View.VISIBLE);
			// A disabled view does not fire its click listener, so the listener bound later in
			// bindListeners cannot select fast mode.
			fastLayout.setEnabled(false);
			fastLayout.setBackgroundColor(getResources().getColor(R.color.lv_item_pressed));
		}
		
		bindListeners();
		
        setTitleRes(R.string.takeback_txt_title);
    }
	/**
	 * 绑定点击事件
	 */
	private void bindListeners(){
		fastLayout.setOnClickListener(new TakeBackChooseRealTimeYesListener(this));
		normalLayout.setOnClickListener(new TakeBackChooseRealTimeNoListener(this));
		protocolFastTv.setOnClickListener(new TakeBackFastWebViewListener(this));
	}

}
