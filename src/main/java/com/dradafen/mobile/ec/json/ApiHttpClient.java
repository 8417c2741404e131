/*
 * Sends app requests over HttpURLConnection and keeps a process-wide cookie map that is updated
 * from every successful response and replayed on every request. requestJson calls sendRequest,
 * which goes either to httpPost (a JSON body built by mapToJson, posted to secureBaseUrl) or to
 * httpGet (a query string on baseUrl with an added custCode). requestJson then unwraps the
 * XJBResponse envelope and returns only its body object. Transport errors and non-200 statuses
 * become ApiException code 10001, or 10006 when a POST cannot connect. syncCookiesToWebView copies
 * the same stored cookies into the WebView cookie manager.
 */
package com.dradafen.mobile.ec.json;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradafen.mobile.ec.bean.XJBResponse;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.AppInfoUtil;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHttpClient {
    /**
     * Keyed by cookie name, with the raw Set-Cookie header string as the value. A later response
     * that sets a cookie with the same name replaces the earlier entry, and all static methods
     * here share this one map.
     */
    public static Map<String, String> cookieStore = new HashMap<String, String>();

    /**
     * 发送请求
     *
     * @param context 上下文
     * @param url     请求路径
     * @param isPost  是否为POST请求
     * @param params  参数
     * @throws ClientProtocolException
     * @throws IOException
     * @throws ApiException
     */
    public static String requestJson(Context context, String url, boolean isPost, Map<String, Object> params) throws ClientProtocolException, IOException, ApiException {
        // An empty response and text that Gson cannot parse both become code 10000. A parsed
        // envelope with a non-zero returnCode or a missing or JSON-null body is thrown with the
        // server's own code and message.
        String json = sendRequest(context, url, isPost, params);
        try {
            if (TextUtils.isEmpty(json)) {
                throw new ApiException(10000);
            }
            XJBResponse response = new Gson().fromJson(json, XJBResponse.class);
            // 返回码非0或body为空时按业务错误处理
            if (response.returnCode != 0 || response.body == null || response.body.isJsonNull()) {
                throw new ApiException(response.returnCode, response.returnMsg);
            }
            // The body is serialized back to a string, so callers parse the inner object, not the
            // envelope.
            return response.body.getAsJsonObject().toString();
        } catch (JsonSyntaxException e) {
            throw new ApiException(10000);
        }
    }

    /**
     * 发送请求
     *
     * @param context 上下文
     * @param url     请求路径
     * @param isPost  是否为POST请求
     * @param params  参数
     * @throws ClientProtocolException
     * @throws IOException
     * @throws ApiException
     */
    public static String sendRequest(Context context, String url, boolean isPost, Map<String, Object> params) throws ClientProtocolException, IOException, ApiException {
        // Returns the raw response text, envelope included, so callers other than requestJson must
        // unwrap it themselves, as login does.
        String result = "";
        // The caller's map is used as given when non-null, so the custCode entry added for GET
        // stays in it afterwards.
        if (params == null) {
            params = new LinkedHashMap<String, Object>();
        }
        if (isPost) {
            result = httpPost(context, url, params);
        } else {
            // custCode is the current minute and second followed by the last four characters of
            // the stored customer number. For example, at 10:07:45 with "ABC98765" the value is
            // "0745" + "8765" = "07458765", and a shorter number such as "12" is used whole,
            // giving "074512".
            SimpleDateFormat df = new SimpleDateFormat("mmss");
            String code = PreferencesHelper.getStringPreference(context, "preferences_custno");
            if (code.length() > 4) {
                code = code.substring(code.length() - 4, code.length());
            }
            params.put("custCode", df.format(new Date()) + code);
            result = httpGet(context, url, params);
        }
        return result;
    }

    /**
     * 重登录
     */
    public static boolean login(Context context) {
        // Replays the stored account and password through the POST path. Because
        // "services/account/login" is one of the listed paths, the device fields are added too,
        // and a successful response stores its cookies for later requests. Every failure, whether
        // network, parse or API, is printed and yields false, and true comes only from a
        // returnCode of 0.
        boolean retult = false;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("certNum", PreferencesHelper.getStringPreference(context, "account"));
        params.put("password", PreferencesHelper.getStringPreference(context, "password"));
        try {
            String responseJson = ApiHttpClient.sendRequest(context, "services/account/login", true, params);
            XJBResponse response = new Gson().fromJson(responseJson, XJBResponse.class);
            if (response != null && response.returnCode == 0) {
                retult = true;
            } else {
                retult = false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return retult;
    }

    /**
     * get请求URL
     *
     * @param url    请求路径
     * @param params 参数
     * @throws ApiException
     */
    public static String httpGet(Context context, String url, Map<String, Object> params) throws ApiException {
        HttpURLConnection conn = null;
        if (params == null) {
            params = new LinkedHashMap<String, Object>();
        }
        try {
            // Keys are appended as they are, and only values are URL-encoded as UTF-8. An entry
            // with a null value is left out, but its separator is still added when more entries
            // follow, so {a=1, b=null, c=2} gives "a=1&&c=2".
            StringBuilder param = new StringBuilder();
            for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                if (entry.getValue() != null) {
                    param.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                }
                if (it.hasNext()) {
                    param.append('&');
                }
            }

            // "?" is always appended, so an empty map gives a URL ending in "?".
            URL url2 = new URL(BaseDataSource.baseUrl + url + "?" + param.toString());
            // For https the SSL setup and hostname verifier from ToastUtil are installed before
            // the connection is used, and plain http skips both.
            if (url2.getProtocol().toLowerCase().equals("https")) {
                ToastUtil.initSsl();
                conn = (HttpsURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
                ((HttpsURLConnection) conn)
                        .setHostnameVerifier(ToastUtil.hostnameVerifier);
            } else {
                conn = (HttpURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
            }
            // getCookieHeader is only sent when the store holds at least one cookie, so a request
            // made after clearCookies carries no Cookie header.
            if (!TextUtils.isEmpty(getCookieHeader())) {
                conn.setRequestProperty("Cookie", getCookieHeader());
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("accept-charset", "utf-8");
            conn.setRequestProperty("Content-Type", "text/xml");
            conn.setRequestProperty("os", "android" + Build.VERSION.RELEASE + context.getString(R.string.os_info));
            conn.setRequestProperty("version", AppInfoUtil.getVersionName(context));
            // Only status 200 counts as success, and cookies are saved only in that case.
            // readStream consumes the whole body before the finally block disconnects.
            if (conn.getResponseCode() == HttpStatus.SC_OK) {
                // 保存cookie
                saveCookies(conn);
                return readStream(context, conn.getInputStream());
            }
            // This ApiException is not an IOException, so it passes through the catch blocks below
            // unchanged and keeps the status number in its message.
            throw new ApiException(10001, "网络连接错误(status:" + conn.getResponseCode() + ")");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ApiException(10001, "网络连接错误");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new ApiException(10001, "网络连接错误");
        } catch (ProtocolException e) {
            e.printStackTrace();
            throw new ApiException(10001, "网络连接错误");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ApiException(10001, "网络连接错误");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 获取登录验证码图片
     *
     * @throws ApiException
     */
    public static Bitmap fetchAuthCodeImage(Context context) throws ApiException {
        // Follows the same GET steps on the fixed auth-code path with no query string. The cookies
        // from the response are stored, so later requests send them back.
        HttpURLConnection conn = null;
        try {
            URL url2 = new URL(BaseDataSource.baseUrl
                    + "services/login_auth_code");
            if (url2.getProtocol().toLowerCase().equals("https")) {
                ToastUtil.initSsl();
                conn = (HttpsURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
                ((HttpsURLConnection) conn)
                        .setHostnameVerifier(ToastUtil.hostnameVerifier);
            } else {
                conn = (HttpURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
            }
            if (!TextUtils.isEmpty(getCookieHeader())) {
                conn.setRequestProperty("Cookie", getCookieHeader());
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("accept-charset", "utf-8");
            conn.setRequestProperty("Content-Type", "text/xml");
            conn.setRequestProperty("OS", "android" + Build.VERSION.RELEASE + context.getString(R.string.os_info));
            conn.setRequestProperty("version", AppInfoUtil.getVersionName(context));
            if (conn.getResponseCode() == HttpStatus.SC_OK) {
                // 保存cookie
                saveCookies(conn);
                // The image is decoded from the open stream before the finally block disconnects,
                // so the whole body is read here.
                return NBSBitmapFactoryInstrumentation.decodeStream(conn.getInputStream());
            }
            throw new ApiException(10001, "网络连接错误(status:"
                    + conn.getResponseCode() + ")");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ApiException(10001, "网络连接错误");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 使用HttpPost请求方式<br/>
     * 默认使用UTF-8字符编码
     *
     * @throws ClientProtocolException
     * @throws IOException
     * @throws ApiException
     */
    public static String httpPost(Context context, String path, Map<String, Object> params)
            throws ClientProtocolException, IOException, ApiException {
        // Fixes the charset to UTF-8, which is used both for encoding the body and for the charset
        // headers.
        return ApiHttpClient.httpPostWithCharset(context, path, params, "UTF-8");
    }

    /**
     * 使用HttpPost请求方式
     *
     * @param path     请求路径
     * @param params   参数
     * @param charset: 字符编码
     * @throws ApiException
     */
    protected static String httpPostWithCharset(Context context, String path, Map<String, Object> params,
                                                String charset) throws ApiException {
        HttpURLConnection conn = null;
        // For these five paths, device and app fields are merged into the caller's map,
        // overwriting any keys with the same names. That means params must be non-null here. Other
        // paths send the map unchanged, and a null map becomes "{}" in mapToJson.
        if (path.equals("services/account/login") || path.equals("services/account/register")
                || path.equals("services/check") || path.equals("services/account/query_home_function")
                || path.equals("services/suggest")) {
            params.put("certType", "0");
            params.put("deviceId", AppInfoUtil.getDeviceId(context, PreferencesHelper.getStringPreference(context, "account")));
            params.put("device", Build.MODEL);
            params.put("os", "android" + Build.VERSION.RELEASE + context.getString(R.string.os_info));
            params.put("version", AppInfoUtil.getVersionName(context));
            params.put("versionCode", AppInfoUtil.getVersionCode(context));
            params.put("access", ToastUtil.getNetworkType(context));
            params.put("carrier", ToastUtil.getNetworkName(context));
            params.put("imei", AppInfoUtil.getImei(context));
            params.put("macAddress", AppInfoUtil.getMacAddress(context));
            params.put("androidId", AppInfoUtil.getAndroidId(context));
            params.put("uniqueId", AppInfoUtil.getUniqueId());
        }
        try {
            // POSTs go to secureBaseUrl, while GET and the auth-code image use baseUrl.
            URL url = new URL(BaseDataSource.secureBaseUrl + path);
            if (url.getProtocol().toLowerCase().equals("https")) {
                ToastUtil.initSsl();
                conn = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                ((HttpsURLConnection) conn)
                        .setHostnameVerifier(ToastUtil.hostnameVerifier);
            } else {
                conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            }
            conn.setConnectTimeout(60000);// 连接超时 单位毫秒
            conn.setReadTimeout(60000);// 读取超时 单位毫秒
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("accept-charset", charset);
            conn.setRequestProperty("Content-Type", "text/xml");
            conn.setRequestProperty("accept", "application/json");
            conn.setRequestProperty("contentType", charset);
            conn.setRequestProperty("Charset", charset);
            if (!TextUtils.isEmpty(getCookieHeader())) {
                conn.setRequestProperty("Cookie", getCookieHeader());
                Log.i("post cookie", cookieStore.keySet().toString());
            }
            conn.setRequestProperty("OS", "android" + Build.VERSION.RELEASE + context.getString(R.string.os_info));
            conn.setRequestProperty("version", AppInfoUtil.getVersionName(context));
            // The body is the mapToJson text encoded in the given charset. The writer is closed
            // before getResponseCode, so the complete request is sent before the status is read.
            PrintWriter out = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), charset));
            out.write(mapToJson(params));
            out.flush();
            out.close();
            if (conn.getResponseCode() == HttpStatus.SC_OK) {
                // 保存cookie
                saveCookies(conn);
                return readStream(context, conn.getInputStream());
            } else {
                throw new ApiException(10001, "网络连接错误(status:"
                        + conn.getResponseCode() + ")");
            }
        } catch (ConnectException e) {
            throw new ApiException(10006, "网络连接错误");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new ApiException(10001, "网络连接错误");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ApiException(10001, "网络连接错误");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readStream(Context content, InputStream is) throws IOException, ApiException {
        String result = "";
        try {
            // Decodes with the platform default charset and joins the lines with no separator, so
            // line breaks in the body are dropped. An empty body gives "".
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(is));

            StringBuilder stringBuilder = new StringBuilder();

            for (; ; ) {
                String line = in.readLine();
                if (line == null)
                    break;
                stringBuilder.append(line);
            }
            in.close();
            result = stringBuilder.toString();
            return result;
        } catch (JsonSyntaxException e) {
            return result;
        }
    }

    /**
     * A null map gives "{}". Each value goes through JSONObject.put, and a JSONException stops the
     * loop, so the entries added before it are still sent.
     */
    public static String mapToJson(Map<String, Object> map) {
        String retString;
        JSONObject retJsonObject = new JSONObject();
        if (map != null) {
            try {
                for (String s : map.keySet()) {
                    retJsonObject.put(s, map.get(s));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (retJsonObject instanceof JSONObject)
            retString = NBSJSONObjectInstrumentation.toString((JSONObject) retJsonObject);
        else
            retString = retJsonObject.toString();
        return retString;
    }


    /**
     * 保存cookies
     */
    public static void saveCookies(HttpURLConnection conn) {
        // Only responses with status 200 reach here. Each Set-Cookie header is parsed only to take
        // the name of its first cookie, and the raw header is stored under that name. For example,
        // "sid=abc; Path=/" is stored under "sid" and replaces any earlier "sid".
        List<String> cookieList = conn.getHeaderFields().get("Set-Cookie");
        if (cookieList != null) {
            Log.d("http cookie", "count: " + cookieList.size());
            for (String cookie : cookieList) {
                List<HttpCookie> cookies = HttpCookie.parse(cookie);
                String name = cookies.get(0).getName();
                Log.d("http cookie", name);
                cookieStore.put(name, cookie);
            }
        } else {
            Log.e("saveCookie", "saveCookie");
        }
    }

    /**
     * 获取cookie
     */
    public static String getCookieHeader() {
        // Rebuilds a request header from the stored raw headers, keeping only name and value and
        // dropping attributes such as Path. For example, "sid=abc; Path=/" and "lang=zh" give
        // "sid=abc; lang=zh" in HashMap iteration order, and an empty store gives "".
        if (cookieStore != null) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (Iterator<Map.Entry<String, String>> iterator = cookieStore
                    .entrySet().iterator(); iterator.hasNext(); ) {
                if (!first) {
                    sb.append("; ");
                } else {
                    first = false;
                }
                Map.Entry<String, String> entry = iterator.next();
                HttpCookie httpCookie = HttpCookie.parse(entry.getValue()).get(0);
                sb.append(httpCookie.getName()).append('=').append(httpCookie.getValue());
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    public static void clearCookies() {
        // A fresh map replaces the old one, so every later request starts with no cookies until a
        // response sets new ones.
        cookieStore = new HashMap<String, String>();
    }

    public static void syncCookiesToWebView(Context content, String url, Map<String, String> params) {
        // Session cookies in the WebView are removed first, then each stored raw header is set for
        // url as it is. The copying only happens when params is non-null, and the entries of
        // params are not read. sync pushes the result to the WebView's store.
        CookieSyncManager.createInstance(content);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        if (params != null) {
            for (Map.Entry<String, String> entry : cookieStore.entrySet()) {
                cookieManager.setCookie(url, entry.getValue());
            }
        }
        CookieSyncManager.getInstance().sync();
    }
}
