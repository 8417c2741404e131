/*
 * Static entry point that forwards pause and resume to one shared SessionTracker and switches
 * logging for Logger and AnalyticsConfig together.
 */
package com.talmetec;

import android.content.Context;

import sdk.common.Logger;
import com.talmetec.core.config.AnalyticsConfig;

public class Analytics {
	private static final SessionTracker manager = new SessionTracker();
	
	/**
	 * 设置是否显示日志(true)
	 */
	public static void setLogEnabled(boolean logEnabled) {
		Logger.logEnabled = logEnabled;
		AnalyticsConfig.logEnabled = logEnabled;
	}

	public static void onPause(Context e) {
		manager.onPause(e);
	}

	public static void onResume(Context e) {
		// On resume a null context is only logged and never forwarded.
		if(e == null){
			 Logger.warn("MobclickAgent", "unexpected null context in onResume");
		}else{
			manager.onResume(e);
		}
	}
}
