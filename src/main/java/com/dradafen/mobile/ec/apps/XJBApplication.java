/*
 * Runs once per process start. It first reuses stored login preferences, then initializes the
 * JPush client, and finally registers a repeating broadcast to AlarmReceiver. restoreSession runs
 * before push setup, so stored account data is saved again before anything else in onCreate.
 */
package com.dradafen.mobile.ec.apps;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dradafen.mobile.ec.provider.XJBProvider;
import com.dradafen.mobile.ec.receiver.AlarmReceiver;
import com.dradafen.mobile.ec.util.PreferencesHelper;

public class XJBApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		restoreSession();
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		scheduleMessagePush();
	}

	/**
	 * 定时查询新的推送消息
	 */
	private void scheduleMessagePush() {
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every start.
		// AlarmManager then replaces the earlier alarm instead of adding a second one.
		PendingIntent operation = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// ELAPSED_REALTIME does not wake a sleeping device. The first broadcast comes about thirty
		// minutes after start, and the system may batch it with other alarms.
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
				+ AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HALF_HOUR, operation);
	}

	private void restoreSession() {
		boolean isAuto = PreferencesHelper.getBooleanPreference(XJBApplication.this, "preferences_login_cb_flag");
		String account = PreferencesHelper.getStringPreference(XJBApplication.this, "account");
		String password = PreferencesHelper.getStringPreference(XJBApplication.this, "password");
		// Credentials are saved again only when the stored flag is true and both strings are
		// non-empty.
		if (isAuto && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			PreferencesHelper.saveCredentials(XJBApplication.this, account, password);
		}
		// The account is saved again whenever one is stored, even if the flag is off, and always
		// with an empty second argument.
		if (!TextUtils.isEmpty(account)) {
			XJBProvider.saveAccount(XJBApplication.this, account, "");
		}
	}

}
