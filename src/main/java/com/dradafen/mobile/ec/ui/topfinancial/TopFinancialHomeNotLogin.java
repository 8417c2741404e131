/*
 * Home shown while logged out: a login prompt page plus a custom action bar with the title and a
 * reserve-code button. Both buttons go through login-related listeners, and loadData fetches
 * nothing.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseFragment;

/**
 * 优选理财未登录
 */
public class TopFinancialHomeNotLogin extends BaseFragment {
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.top_financial_home_not_login, null);
		contentView.findViewById(R.id.login_now).setOnClickListener(new LoginClickListener(this));
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The action bar is rebuilt on every resume, because the same activity's title and bar are
		// also changed by other fragments such as TopFinancialHomeNew.
		onViewReady();
	}

	@Override
	public void onViewReady() {
		// Assumes the host activity is a BaseActivity.
		BaseActivity ctx = (BaseActivity) getActivity();
		// header
		View headerView = ctx.getLayoutInflater().inflate(R.layout.actionbar_tf_customized, null);
		((TextView) headerView.findViewById(R.id.title_actionbar))
				.setText(getString(R.string.top_financial_home_title));
		Button right = (Button) headerView.findViewById(R.id.btn_actionbar_right);
		right.setText(R.string.top_financial_home_reserve_code);
		// The reserve-code button goes through ReserveCodeLoginClickListener, not straight to a
		// reserve screen.
		right.setOnClickListener(new ReserveCodeLoginClickListener(this));
		ctx.setCustomView(headerView);
	}

	@Override
	public void loadData() throws ApiException {
	}
}
