/*
 * Collects app and device values: SDK level, package version, IMEI, Wi-Fi MAC, Android ID and a
 * generated UUID. Each getter returns an empty string or 0 instead of null when a value is
 * unavailable. getDeviceId joins IMEI, Android ID and account and hashes the result into one
 * identifier.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 应用与设备信息，随请求上报
 */
public class AppInfoUtil {

	/**
	 * Held in memory only, and generated on the first call within each process.
	 */
	private static String uniqueId;

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Returns null when the package manager cannot find this app's own package. The version
	 * getters turn that into "" or 0.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}

	/** 本次安装的唯一标识，首次调用时生成 */
	public static synchronized String getUniqueId() {
		if (uniqueId == null) {
			uniqueId = UUID.randomUUID().toString();
		}
		return uniqueId;
	}

	/** 设备标识：设备号、Android ID 与账号的摘要 */
	public static String getDeviceId(Context context, String account) {
		// A null account adds nothing. For example, IMEI "123", Android ID "abc" and account "u"
		// are hashed as "123abcu".
		String source = getImei(context) + getAndroidId(context) + (account == null ? "" : account);
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest(source.getBytes("UTF-8"))) {
				// Each byte becomes two lower-case hex digits, so the result has 32 characters. A
				// negative byte such as -1 prints as "ff".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// If hashing fails, the plain concatenation is returned instead.
			return source;
		}
	}

	/** 消息推送查询用的用户标识：Base64 编码 */
	public static String encodeUid(Context context, String uid) {
		if (TextUtils.isEmpty(uid)) {
			return "";
		}
		// NO_WRAP keeps the encoded text on one line. The uid bytes use the platform default
		// charset.
		return Base64.encodeToString(uid.getBytes(), Base64.NO_WRAP);
	}
}
