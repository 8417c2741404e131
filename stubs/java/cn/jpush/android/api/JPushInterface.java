// Stand-in for the JPush SDK's JPushInterface: the push service here has no server to register
// with, so it keeps the alias and tags the app sets and hands them to the callback with code 0.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

	private static final String TAG = "JPushInterface";

	static boolean debugMode;
	static Context appContext;
	static String alias;
	static Set<String> tags = Collections.emptySet();

	/** Turns the service's debug log on or off. */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Starts the push service for the application. */
	public static void init(Context context) {
		// Only the application context is kept and nothing is started, unlike the real SDK, whose
		// init starts its push service and registers the device.
		appContext = context.getApplicationContext();
		if (debugMode) {
			Log.d(TAG, "init " + appContext.getPackageName());
		}
	}

	/**
	 * Sets the alias and the tags of this device; a null argument leaves that value as it was.
	 * The callback gets code 0 with the values set, on the main thread, as the service answers
	 * after the call returns.
	 */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		if (alias != null) {
			JPushInterface.alias = alias;
		}
		if (tags != null) {
			JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
		}
		if (debugMode) {
			Log.d(TAG, "alias=" + JPushInterface.alias + " tags=" + JPushInterface.tags);
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}
}
