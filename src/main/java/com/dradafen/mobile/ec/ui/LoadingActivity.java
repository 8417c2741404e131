package com.dradafen.mobile.ec.ui;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import com.dradafen.mobile.ec.bean.Version;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.AppUpdater;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.HashMap;

/**
 * 启动页：检查版本，停留片刻后首次运行进入引导页，否则进入首页
 */
public class LoadingActivity extends BaseActivity {

	private static final int DELAY_MILLIS = 2000;
	private static final int REQUEST_GUIDE = 1;

	/** 版本检查已结束（成功、出错或用户已处理更新提示） */
	boolean networkChecked;

	/** 启动页的停留时间已到 */
	boolean delayFinished;

	private Handler delayHandler = new Handler();

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void initView() {
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.drawable.logo);
		setContentView(logo);
	}

	@Override
	public void initData() throws ApiException {
		ApiClient.httpPostLog(this, "services/check", new HashMap<String, Object>(), true,
				new LoadingVersionCallback(this));
		delayHandler.postDelayed(new LoadingRunnable(this), DELAY_MILLIS);
	}

	/**
	 * 有新版本时提示更新，否则继续启动
	 */
	final void handleVersion(Version version) {
		if (version.isUpdate()) {
			new AppUpdater(this, version.getUrl(), version.getRemark(), version.getForce(), version.getVersion(),
					new LoadingCallback(this)).showUpdateDialog();
		} else {
			networkChecked = true;
			enterNextPage();
		}
	}

	final void onDelayFinished() {
		delayFinished = true;
		enterNextPage();
	}

	/**
	 * 版本检查结束且停留时间已到后离开启动页
	 */
	final void enterNextPage() {
		if (!networkChecked || !delayFinished || isFinishing()) {
			return;
		}
		String guide = PreferencesHelper.getStringPreference(this, "guide");
		if (guide.isEmpty() || Boolean.parseBoolean(guide)) {
			startActivityForResult(new Intent(this, GuideActivity.class), REQUEST_GUIDE);
		} else {
			openMain();
		}
	}

	private void openMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_GUIDE) {
			if (resultCode == RESULT_OK) {
				openMain();
			} else {
				finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		delayHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
