// Stand-in for the ChinaPay (银联通) plugin's resource helper: the plugin's screens find their
// layouts and views by name in the merchant app's resources.
package com.lanvilio.chinapay.util;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

public class ResourceHelper {

	/** Clicks closer than this to the previous one are taken as a repeat of it. */
	static final long CLICK_INTERVAL = 500;

	/** The merchant app's context, set when the payment screen opens. */
	public static Context appContext;

	private static long lastClickTime = -1;

	/**
	 * Id of the resource of the given type ("layout", "id", ...) and name in the merchant app's
	 * package; 0 when there is none.
	 */
	public static int getResourceId(Context context, String type, String name) {
		String pkg = SessionState.packageName != null ? SessionState.packageName : context.getPackageName();
		return context.getResources().getIdentifier(name, type, pkg);
	}

	/**
	 * True for a click that follows the previous one within CLICK_INTERVAL ms (a double tap); a clock
	 * that went back since (the device restarted) makes no repeat.
	 */
	public static boolean shouldIgnoreClick() {
		long now = SystemClock.elapsedRealtime();
		if (lastClickTime >= 0 && now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** Shows the message to the user. */
	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
