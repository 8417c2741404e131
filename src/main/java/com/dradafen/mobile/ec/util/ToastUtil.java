/*
 * Gathers unrelated static helpers used across the app: URLs on BaseDataSource's base addresses,
 * app-private file reading and writing, network state and APN labels, a 3DES string encryption,
 * contact phone lookup, screen metrics and keyboard control, toasts, order status texts and logout
 * cleanup. Most helpers are independent; the shared state is the process-wide fundDetailMap,
 * created lazily by the fund cache methods and dropped by clearAppMemory, which clearAllCaches
 * calls after clearing cookies. The metric and keyboard helpers cast their Context to Activity, so
 * they must be given an Activity.
 */
package com.dradafen.mobile.ec.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiHttpClient;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.util.EncodingUtils;

public class ToastUtil {
   
	/**
	 * Holds the default verifier as it was when this class was first loaded.
	 */
	public static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	/**
	 * Fund code to detail cache; null until first use and again after clearAppMemory.
	 */
	public static Map<String, FundDetailInfo> fundDetailMap;
	
	/**
	 * 获取网页基础路径
	 */
	public static String getMobileUrl(String url) {
		return BaseDataSource.mobileBaseUrl + url;
	}

	/**
	 * 获取银行图标路径
	 */
	public static String getBankIconUrl(String bankCode) {
		// e.g. bankCode X gives the mobile base URL followed by /images/bank/X.png.
		return BaseDataSource.mobileBaseUrl + "/images/bank/" + bankCode + ".png";
	}
	
	/**
	 * 获取信用卡持卡人银行图标路径
	 */
	public static String getCreditIconUrl(String bankCode) {
		return BaseDataSource.mobileBaseUrl + "/images/credit/" + bankCode + ".png";
	}
	
	public static String decodeBase64(String base64) {
		// The decoded bytes become a string in the platform default charset.
		return new String(Base64.decode(base64, Base64.DEFAULT));
	}
	
	/**
	 * 将字符串写入到文件
	 * 
	 * @param fileName
	 * @param writestr
	 * @param context
	 */
	public static void writeFile(String fileName, String writestr,
			Context context) {
		try {
			// MODE_PRIVATE without append replaces any old contents; errors are only printed.
			FileOutputStream fout = context.openFileOutput(fileName,
					Activity.MODE_PRIVATE);
			byte[] bytes = writestr.getBytes();
			fout.write(bytes);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取文件内容为字符串
	 * 
	 * @param fileName
	 * @param context
	 * @return
	 */
	public static String readFile(String fileName, Context context) {
		// A missing file or a read error leaves this empty string as the result; otherwise the
		// buffer is sized from available() and filled by one read call.
		String res = "";
		try {
			FileInputStream fin = context.openFileInput(fileName);
			int length = fin.available();
			byte[] buf = new byte[length];
			fin.read(buf);
			res = EncodingUtils.getString(buf, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean fileExists(String fileName, Context context) {
		// Looks in getFilesDir, the directory openFileOutput and openFileInput use, so it matches
		// files written by writeFile.
		String str = context.getFilesDir().getAbsolutePath() + "/" + fileName;
		File file = new File(str);
		return file.exists();
	}
	
	/**
	 * 判断是否有网络连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		// False both when there is no active network and when the active one is not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 检测网络类型信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkDescription(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			// A connected mobile link reports its APN name from getExtraInfo, Wi-Fi gets a fixed
			// label, and any other connected type falls through to the unknown label.
			int netType = networkInfo.getType();
			if (netType == ConnectivityManager.TYPE_MOBILE) {
				Log.e("networkInfo.getExtraInfo()", "networkInfo.getExtraInfo() is "+ networkInfo.getExtraInfo());
				if (networkInfo.getExtraInfo() != null && networkInfo.getExtraInfo().toLowerCase().equals("cmnet")) {
					return "移动网络，接入点：" + networkInfo.getExtraInfo();
				}
				return "移动网络，接入点：" + networkInfo.getExtraInfo();
			} else if (netType == ConnectivityManager.TYPE_WIFI) {
				Log.e("networkInfo.getExtraInfo()","networkInfo.getExtraInfo() is WiFi");
				return "WiFi接入";
			}
		} else {
			return "无网络接入";
		}
		return "未知网络接入";
	}
	
	/**
	 * 网络类型
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context) {
		String mob = "移动网络";
		String wifi = "WiFi接入";
		String unknown = "未知网络接入";
		String nonetwork = "无网络接入";
		
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkINfo = connMgr.getActiveNetworkInfo();
		
		// Connected networks map to the mobile, Wi-Fi or unknown label; no active or no connected
		// network gives the no-network label.
		if (networkINfo != null && networkINfo.isConnected()) {
			int netType = networkINfo.getType();
			if (netType == ConnectivityManager.TYPE_MOBILE) {
				return mob;
			} else if (netType == ConnectivityManager.TYPE_WIFI) {
				return wifi;
			} else {
				return unknown;
			}
		} else {
			return nonetwork;
		}
	}
	
	/**
	 * 移动网络下，如果提示连接不可用，返回检测结果
	 * 
	 * @param context
	 */
	public static String getNetworkTip(Context context) {
		String defaultTip = "未知";
		String wapTip = "请将网络接入点设置成cmnet类型";
		String ctwapTip = "请将网络接入点设置成ctnet类型";
		String uniwapTip = "请将网络接入点设置成uninet类型";
		String wap3gTip = "请将网络接入点设置成3gnet类型";
		
		String tip = defaultTip;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkINfo = connMgr.getActiveNetworkInfo();
			// For Wi-Fi it only shows a DNS hint toast and returns the default tip; for mobile it
			// maps the cmwap, ctwap, uniwap and 3gwap APNs, compared in lower case, to the hint
			// for the matching net APN. Any exception is swallowed and the tip so far is returned.
			if (networkINfo != null) {
				int type = networkINfo.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					// wifi网络，检查路由器DNS设置
					Toast.makeText(context, "请检查路由器的DNS设置", Toast.LENGTH_SHORT).show();
				}
				if (type == ConnectivityManager.TYPE_MOBILE) {
					String extraInfo = networkINfo.getExtraInfo();
					if (!TextUtils.isEmpty(extraInfo)) {
						String tmp = extraInfo.toLowerCase();
						if (tmp.equals("cmwap")) {
							tip = wapTip;
						}
						if (tmp.equals("ctwap")) {
							tip = ctwapTip;
						}
						if (tmp.equals("uniwap")) {
							tip = uniwapTip;
						}
						if (tmp.equals("3gwap")) {
							tip = wap3gTip;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return tip;
	}

	/**
	 * 获取网络名称：WiFi或移动网络接入点
	 * 
	 * @return
	 */
	public static String getNetworkName(Context context) {
		String unknown = "未知";
		String wifi = "WiFi";
		
		String networkName = unknown;
		
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkINfo = connMgr.getActiveNetworkInfo();
			// Gives WiFi, or for mobile the lower-cased APN when extra info is non-empty, else the
			// unknown label.
			if (networkINfo != null) {
				int type = networkINfo.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					return wifi;
				}
				if (type == ConnectivityManager.TYPE_MOBILE) {
					try {
						String extraInfo = networkINfo.getExtraInfo();
						if (!TextUtils.isEmpty(extraInfo)) {
							String tmp = extraInfo.toLowerCase();
							
							return tmp;
						}
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
		return networkName;
	}
	
	/**
	 * 获取本地IP地址
	 * 
	 * @return
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> nets = NetworkInterface
					.getNetworkInterfaces();
			// Returns the first non-loopback address in interface enumeration order, which may be
			// IPv4 or IPv6; with none, or on error, the fallback text is returned.
			for (; nets.hasMoreElements();) {
				NetworkInterface netInterface = nets.nextElement();
				Enumeration<InetAddress> addrs = netInterface
						.getInetAddresses();
				for (; addrs.hasMoreElements();) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress()) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "未知IP地址";
	}
	
	/**
	 * 3des加密
	 * 
	 * @param str 需要加密的字符串
	 * @return
	 * @throws Exception
	 */
	public static String encryptDesede(String str) throws Exception {
		// Key bytes come from a fixed string in the platform charset; DESedeKeySpec uses the first
		// 24 bytes and throws if fewer are given.
		String key = "PLACEHOLDER_DESEDE_KEY_24";
		byte[] keyByte = key.getBytes();
		DESedeKeySpec dks = new DESedeKeySpec(keyByte);
		SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
		SecretKey deskey = skf.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		// Cipher.init requires this IV to be 8 bytes, the DESede block size.
		IvParameterSpec iv = new IvParameterSpec("IVHOLDER".getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
		byte[] bytes = cipher.doFinal(str.getBytes("utf-8"));
		// Output is Base64 without line breaks; padding rounds the ciphertext up to a multiple of
		// 8 bytes, e.g. a 10-byte input gives 16 bytes and 24 Base64 characters.
		String ret = Base64.encodeToString(bytes, Base64.NO_WRAP).trim();
		return ret;
	}
	
	/**
	 * 判断照相机是否有效
	 * 
	 * @return
	 */
	public static boolean isCameraAvailable() {
		boolean isAvailable = false;

		try {
			// Opens the default camera and releases it at once; Camera.open returns null on
			// devices without a back camera, and that or any open failure, such as the camera
			// being in use, yields false.
			Camera.open().release();
			isAvailable = true;
		} catch (Exception e) {
		}

		return isAvailable;
	}
	
	/**
	 * 生成银行展示名称数组
	 * 
	 * @param cards
	 * @return
	 */
	public static final String[] getBankDisplayNames(List<Card> cards) {
		String[] bankDisplayNames = new String[cards.size()];
		
		int index = 0;
		for (Card card : cards) {
			// One entry per card in list order: bank group name, a space, then the display
			// account.
			bankDisplayNames[index] = card.getBankGrpName() + " " + card.getBankAccoDisplay();
			index++;
		}
		
		return bankDisplayNames;
	}
	
	/**
	 * 生成购买的银行展示名称数组
	 * 
	 * @param allCards
	 * @return
	 */
	public static final String[] getTradeBankDisplayNames(List<Card> allCards) {
		List<Card> cards = new ArrayList<Card>();
		
		for (Card card : allCards) {
			// Only cards whose trade flag is exactly "1" are kept; a null flag is skipped, and
			// with none kept the result is an empty array.
			if ("1".equals(card.getTradeFlag())) {
				cards.add(card);
			}
		}
		
		String[] bankDisplayNames = new String[cards.size()];
		if (cards.size() > 0) {
			int index = 0;
			for (Card card : cards) {
				bankDisplayNames[index] = card.getBankGrpName() + " " + card.getBankAccoDisplay();
				index++;
			}
		}
		
		return bankDisplayNames;
	}
	
	/**
	 * 两点之间的距离
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static double distance(double x1, double y1, double x2, double y2) {
		// Plain Euclidean distance, e.g. (0,0) to (3,4) gives 5.
		return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2));
	}

	public static double angleDegrees(double x, double y) {
		// Arguments go to atan2 as (x, y), so the angle is measured from the positive y axis
		// toward x: (1,0) gives 90 and (0,1) gives 0.
		return Math.toDegrees(Math.atan2(x, y));
	}
    
	public static boolean isNear(float otherX, float otherY, float size, float currentX, float currentY) {
		// True when the points are closer than size plus a 20-unit margin, e.g. size 30 accepts a
		// distance of 49 but not 50.
		return Math.sqrt((otherX - currentX) * (otherX - currentX) 
						+ (otherY - currentY) * (otherY - currentY)) < (size + 20.0f);
	}

	/**
	 * @param bitmap
	 * @param density
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float density) {
		Matrix matrix = new Matrix();
		// Scales both axes by density with filtering, e.g. 100x50 at 2.0 becomes 200x100.
		matrix.postScale(density, density);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
								   bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * 获取当前设备的屏幕密度
	 * 
	 * @return
	 */
	public static float getDensity(Context context) {
		// The context must be an Activity, or the cast throws ClassCastException; the two methods
		// below read width and height in pixels the same way.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay()
		   .getMetrics(displayMetrics);
		return displayMetrics.density;
	}
	
	public static int getScreenWidth(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay()
		   .getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}
	
	public static int getScreenHeight(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay()
		   .getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}
	
	/**
     * 关闭软键盘
     */
    public static void closeKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 得到InputMethodManager的实例
		if (((Activity) context).getCurrentFocus() != null){
			if (((Activity)context).getCurrentFocus().getWindowToken() != null) {
				// 关闭虚拟键盘
				imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus()
										.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
    
    /**
     * 显示或隐藏键盘
     * 
     * @param context
     */
    public static void scheduleKeyboardToggle(Context context) {
		// Runs the toggle 100 ms later on a new Timer thread; because it toggles, two calls bring
		// the keyboard back to its earlier state.
		new Timer().schedule(new ToggleKeyboardTask(context), 100);
	}
	
	/**
	 * 根据联系人游标获取手机号码
	 *
	 * @param cursor
	 * @param context
	 * @return
	 */
	public static String getContactPhone(Context context, Cursor cursor) {
		// The cursor must sit on a contact row; if HAS_PHONE_NUMBER cannot be read, the catch
		// returns the empty string.
		int phoneColumn = cursor.getColumnIndex(ContactsContract.Data

				.HAS_PHONE_NUMBER);
		int phoneNum;
		try {
			phoneNum = cursor.getInt(phoneColumn);
		} catch (Exception e) {
			return "";
		}
		String phoneResult = "";
		if (phoneNum > 0) {

			// 获得联系人的ID号

			int idColumn = cursor.getColumnIndex(ContactsContract.Data.
					_ID);

			String contactId = cursor.getString(idColumn);

			// 获得联系人的电话号码的cursor;
			Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone
					.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = " +
					contactId, null, null);

			if (phones.moveToFirst()) {
				for (; !phones.isAfterLast();) {
					String strPhoneNumber = phones.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.
									Phone.NUMBER));
					int phoneType = phones.getInt(phones.getColumnIndex
							(ContactsContract.CommonDataKinds.Phone.TYPE));
					// Only numbers of type 2 are kept, and since the loop runs on, the last such
					// row wins; with none the empty string is returned.
					switch (phoneType) {
						case 2:
							phoneResult = strPhoneNumber;
							break;
					}
					phones.moveToNext();
				}
				if (!phones.isClosed()) {
					phones.close();
				}
			}
			return phoneResult;
		} else {
			return "";
		}
	}
	
	public static String colorText(Context context, Object text, int colorResId) {
		// Wraps text in an HTML font tag whose color is the resource string, e.g. a resource of
		// #ff0000 gives <font color=#ff0000>text</font>.
		return "<font color=" + context.getString(colorResId) + ">" + text
				+ "</font>";
	}
	
	public static String getOrderStatusText(String status) {
		String unknowState = "未知状态";
		// Status must be non-null. One-letter codes map directly; two-letter codes follow the
		// precedence C, then F, then S or NY, else processing, so CF reads as cancelled and SF as
		// failed. Any other length, or an unmatched single letter, gives the unknown label.
		if (status.length() == 1) {
			if ("S".equals(status) || "Y".equals(status)) {
				return "交易成功";
			} else if ("I".equals(status) || "K".equals(status) || "N".equals(status)) {
				return "处理中";
			} else if ("C".equals(status)) {
				return "已撤单";
			} else if ("F".equals(status)) {
				return "交易失败";
			}
		} else if (status.length() == 2) {
			if (status.contains("C")) {
				return "已撤单";
			} else if (status.contains("F")) {
				return "交易失败";
			} else if (status.contains("S") || "NY".equals(status)) {
				return "交易成功";
			} else {
				return "处理中";
			}
		}
		return unknowState;
	}
	
	public static void initSsl() {
		try {
			// Null managers make init use the default key and trust managers; the factory becomes
			// the default for HttpsURLConnections opened afterwards, and errors are only printed.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void cacheFundDetail(String fundCode, FundDetailInfo detailInfo) {
		// Created on first use; the map is static and shared by every caller in the process.
		if (fundDetailMap == null) {
			fundDetailMap = new HashMap<String, FundDetailInfo>();
		}
		
		fundDetailMap.put(fundCode, detailInfo);
	}
	
	public static FundDetailInfo getCachedFundDetail(String fundCode) {
		// Also creates the map, so a lookup before any put returns null rather than failing.
		if (fundDetailMap == null) {
			fundDetailMap = new HashMap<String, FundDetailInfo>();
		}
		
		return fundDetailMap.get(fundCode);
	}
	
	public static void removeCachedFundDetail(String fundCode) {
		// Does nothing before the map exists or after clearAppMemory has dropped it.
		if (fundDetailMap != null) {
			fundDetailMap.remove(fundCode);
		}
	}
	
	/** 显示Toast
	 * @param context
	 * @param text
	 * @param duration
	 */
	public static void showToast(Context context, String text, int duration) {
		// Null or empty text shows nothing; the toast is centred with a 20-pixel downward offset.
		if (text != null && !text.isEmpty()) {
			Toast toast = Toast.makeText(context, text, duration);
			toast.setGravity(Gravity.CENTER,0,20);
			toast.setText(text);
			toast.setDuration(duration);
			toast.show();
		}
	}
	
	/** 显示Toast
	 * @param context
	 * @param resid
	 * @param duration
	 */
	public static void showToast(Context context, int resid, int duration) {
		// getString throws for an unknown id before the empty-text check can apply.
		showToast(context, context.getString(resid), duration);
	}
	
	/**
	 * 获得文件存储路径
	 * 
	 * @param context
	 * @param filename
	 * @return
	 */
	@SuppressLint("SdCardPath")
	public static String getStoragePath(Context context, String filename) {
		// With external storage mounted the path is under a fixed /mnt/sdcard folder, otherwise
		// under the app cache directory; no directory is created here.
		String storagePath = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()) ? "/mnt/sdcard/SampleApp/" + filename
				: context.getCacheDir().getAbsolutePath() + "/" + filename;
		
		return storagePath;
	}

	public static String buildUrl(Map<String, Object> parameters, String url) {
		StringBuilder sb = new StringBuilder();
		// Entries join in the map's iteration order with values URL-encoded as UTF-8 and keys left
		// as given, e.g. {a=1, q=x y} gives baseUrl + url + ?a=1&q=x+y; the ? is added even for an
		// empty map.
		for (Iterator<Map.Entry<String, Object>> iter = parameters.entrySet()
				.iterator(); iter.hasNext();) {
			Map.Entry<String, Object> entry = iter.next();
			if (entry.getValue() != null) {
				try {
					sb.append(entry.getKey())
							.append('=')
							.append(URLEncoder.encode(entry.getValue()
									.toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (iter.hasNext()) {
				sb.append('&');
			}
		}
		StringBuilder retUrl = new StringBuilder();
		retUrl.append(BaseDataSource.baseUrl);
		retUrl.append(url);
		retUrl.append("?");
		retUrl.append(sb.toString());
		return retUrl.toString();
    }
	/**
	 * 清除本应用WebView缓存
	 * 
	 * @param context
	 */
	private static void clearWebViewDatabases(Context context) {
		// Both names resolve in the app's own database directory; a missing file is not an error.
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
	}
	
	/**
	 * 登出应用，操作内存
	 * 
	 * @param context
	 */
	public static void clearAppMemory(Context context) {
		Log.i("clearAppMemory", "清空内存数据");
		
		// Dropping the reference lets the next fund cache call start a fresh empty map.
		fundDetailMap = null;
		// 更新登录状态
		PreferencesHelper.savePreference(context, "preferences_login_states", false);

		// 清空用户缓存数据
		UserCacheDataSource.clearAll(context);
		
		// 清除WebView缓存
		clearWebViewDatabases(context);
	}
	
	/**
	 * 登出应用，操作内存和硬盘
	 * 
	 * @param context
	 */
	public static void clearAllCaches(Context context) {
		// 清空cookies，并重置绑卡状态
		if (ApiHttpClient.cookieStore != null) {
			ApiHttpClient.cookieStore.clear();
		}
		
		// Resets the shared bank card count to 1 as part of logout, before clearAppMemory handles
		// login state, user cache and WebView data.
		ApiClient.bankCardCount = 1;
		
		clearAppMemory(context);
	}
}
