/*
 * Writes an error line to Android's log, with an empty string in place of a null message.
 */
package com.dradafen.mobile.ec.util;

import android.util.Log;

/**
 * 记录出错信息到系统日志
 */
public class FileLogger {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg == null ? "" : msg);
	}
}
