// Stand-in for the analytics SDK's SessionTracker: the real one uploads usage sessions to the
// analytics service; this one keeps them on the device, in the "talmetec_sessions" preferences.
// A session goes on while the app comes back within SESSION_TIMEOUT of the last pause, else a new
// one starts; each page visit adds its time to the page's total.
package com.talmetec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.talmetec.core.config.AnalyticsConfig;

public class SessionTracker {

	private static final String TAG = "SessionTracker";
	static final String PREFS = "talmetec_sessions";
	static final long SESSION_TIMEOUT = 30 * 1000L;

	private String page;
	private long resumedAt;

	/** A page came to the front: starts a new session when the last pause is too long ago. */
	public void onResume(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		long lastPause = prefs.getLong("last_pause", 0);
		SharedPreferences.Editor editor = prefs.edit();
		if (lastPause == 0 || now - lastPause > SESSION_TIMEOUT) {
			int sessions = prefs.getInt("session_count", 0) + 1;
			editor.putInt("session_count", sessions);
			editor.putLong("session_start", now);
			if (AnalyticsConfig.logEnabled) {
				Log.d(TAG, "session " + sessions + " started");
			}
		}
		editor.apply();
		page = context.getClass().getSimpleName();
		resumedAt = SystemClock.elapsedRealtime();
	}

	/** The page left the front: adds its visit time to the page's total and notes the pause. */
	public void onPause(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String name = context.getClass().getSimpleName();
		long duration = name.equals(page) ? SystemClock.elapsedRealtime() - resumedAt : 0;
		prefs.edit()
				.putLong("page_time_" + name, prefs.getLong("page_time_" + name, 0) + duration)
				.putLong("last_pause", System.currentTimeMillis())
				.apply();
		if (AnalyticsConfig.logEnabled) {
			Log.d(TAG, name + " visited " + duration + " ms");
		}
		page = null;
	}
}
