/*
 * Wraps two private SharedPreferences files. The main file holds settings, login credentials and
 * per-entry flags; the temp file holds string caches that one call can wipe. Writes to the main
 * file go through savePreference, which picks the typed put from the value's runtime class and
 * commits synchronously. Reads fetch getAll() and convert whatever type is stored, so a value
 * saved as a string can be read as a number and the other way round. Each pending-work entry pairs
 * a server flag with a "_synced" copy, and hasPendingUpdate compares the two.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dradafen.mobile.ec.bean.PendingWork;
import com.tencent.weibo.f.a_2;

import java.lang.reflect.Field;

/**
 * 偏好设置读写：用户设置、登录凭据、临时缓存与各入口的待处理标记
 */
public class PreferencesHelper {

	private static final String PREFERENCES_NAME = "xjb_preferences";
	private static final String TEMP_PREFERENCES_NAME = "xjb_temp_preferences";

	/** 本次运行是否保留了登录凭据（自动登录） */
	private static boolean credentialsSaved;

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	private static SharedPreferences getTempPreferences(Context context) {
		return context.getSharedPreferences(TEMP_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void savePreference(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		// A null value removes the key. clearCredentials relies on this to drop the password.
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type, such as String or Double, is stored as its toString() text.
			editor.putString(key, value.toString());
		}
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static boolean getBooleanPreference(Context context, String key) {
		Object value = getPreferences(context).getAll().get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// A stored string "true" (in any case) reads as true. Missing and other values read as
		// false.
		return value != null && Boolean.parseBoolean(value.toString());
	}

	public static String getStringPreference(Context context, String key) {
		Object value = getPreferences(context).getAll().get(key);
		// A missing key gives "", never null. Numbers come back as text, e.g. 3 gives "3".
		return value == null ? "" : value.toString();
	}

	public static int getIntPreference(Context context, String key, int defValue) {
		// Reads through the double reader and truncates. For example, a stored string "2.9" gives
		// 2.
		return (int) getDoublePreference(context, key, defValue);
	}

	public static long getLongPreference(Context context, String key, long defValue) {
		Object value = getPreferences(context).getAll().get(key);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			// Strings are parsed as double first, so "12.0" reads as 12. Unparsable text falls
			// back to defValue.
			return value == null ? defValue : (long) Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static double getDoublePreference(Context context, String key, double defValue) {
		Object value = getPreferences(context).getAll().get(key);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return value == null ? defValue : Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static void saveTempPreference(Context context, String key, String value) {
		getTempPreferences(context).edit().putString(key, value).commit();
	}

	public static String getTempStringPreference(Context context, String key) {
		// A missing key reads as "".
		return getTempPreferences(context).getString(key, "");
	}

	public static void clearTempPreferences(Context context) {
		getTempPreferences(context).edit().clear().commit();
	}

	/**
	 * 保存登录凭据，之后会话过期时用它自动重新登录
	 */
	public static void saveCredentials(Context context, String account, String password) {
		savePreference(context, "account", account);
		savePreference(context, "password", password);
		// This flag lives only in memory. After a restart hasSavedCredentials is false until
		// saveCredentials runs again, even though both values are still stored.
		credentialsSaved = true;
	}

	public static void clearCredentials(Context context) {
		credentialsSaved = false;
		// Only the password is removed; the account stays stored.
		savePreference(context, "password", null);
	}

	public static boolean hasSavedCredentials(Context context) {
		// All three conditions must hold: the in-memory flag, a non-empty stored account and a
		// non-empty stored password.
		return credentialsSaved && !TextUtils.isEmpty(getStringPreference(context, "account"))
				&& !TextUtils.isEmpty(getStringPreference(context, "password"));
	}

	/** 保存腾讯微博的授权结果 */
	public static void saveTencentToken(Context context, a_2 token) {
		// Stores the value of token.c() under a fixed key, using savePreference's type rules.
		savePreference(context, "tencent_token_status", token.c());
	}

	/**
	 * 保存服务端下发的各入口标记（pending_info_入口名），sync 为 true 时同时视为已读
	 */
	public static void savePendingWork(Context context, PendingWork pendingWork, boolean sync) {
		if (pendingWork == null) {
			return;
		}
		// Reflects over PendingWork's public fields. Each field is read as an int and stored under
		// "pending_info_" plus the field name.
		for (Field field : PendingWork.class.getFields()) {
			try {
				String key = "pending_info_" + field.getName();
				int flag = field.getInt(pendingWork);
				savePreference(context, key, flag);
				if (sync) {
					// Syncing right after saving copies the new flag into "_synced", so
					// hasPendingUpdate then reports false for that key.
					syncPendingWork(context, key);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/** 入口标记比已读的新时显示红点 */
	public static boolean hasPendingUpdate(Context context, String key) {
		// For example, flag 3 with synced 2 shows the red dot. Missing keys read as 0, so a key
		// never saved shows nothing.
		return getIntPreference(context, key, 0) > getIntPreference(context, key + "_synced", 0);
	}

	/** 用户进入该入口后记为已读 */
	public static void syncPendingWork(Context context, String key) {
		// Copies the current flag. A higher flag saved later by savePendingWork makes the dot show
		// again.
		savePreference(context, key + "_synced", getIntPreference(context, key, 0));
	}
}
