package com.dradafen.mobile.ec.apps;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dradafen.mobile.ec.provider.XJBProvider;
import com.dradafen.mobile.ec.util.PreferencesHelper;

public class XJBApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		restoreSession();
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}

	private void restoreSession() {
		boolean isAuto = PreferencesHelper.getBooleanPreference(XJBApplication.this, "isauto");
		String account = PreferencesHelper.getStringPreference(XJBApplication.this, "account");
		String password = PreferencesHelper.getStringPreference(XJBApplication.this, "password");
		if (isAuto && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			PreferencesHelper.saveCredentials(XJBApplication.this, account, password);
		}
		if (!TextUtils.isEmpty(account)) {
			XJBProvider.saveAccount(XJBApplication.this, account, "");
		}
	}

}
