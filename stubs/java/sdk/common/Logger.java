// Stand-in for the analytics SDK's sdk.common.Logger: its log, written to logcat while logEnabled.
package sdk.common;

import android.util.Log;

public class Logger {

	/** Whether the SDK writes its log. */
	public static boolean logEnabled;

	/** Writes a warning under the tag while the log is enabled. */
	public static void warn(String tag, String msg) {
		if (logEnabled) {
			Log.w(tag, msg);
		}
	}
}
