// The back end's stand-in: one request as a handler sees it - its parameters (the URL query of a GET,
// the JSON object of a POST body), its session (the JSESSIONID cookie) and the logged-in user.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sun.misc.Unsafe;

public class Request {

	private final StubServer server;
	private final HttpExchange exchange;
	private final String path;
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private String session;

	Request(StubServer server, HttpExchange exchange, String path, String body) {
		this.server = server;
		this.exchange = exchange;
		this.path = path;
		readQuery(exchange.getRequestURI().getRawQuery());
		readBody(body);
		session = readSessionCookie(exchange.getRequestHeaders().get("Cookie"));
	}

	public StubServer server() {
		return server;
	}

	/** The path under the base url, e.g. "services/account/login". */
	public String path() {
		return path;
	}

	public String method() {
		return exchange.getRequestMethod();
	}

	/** The parameter as text, or null when it was not sent. */
	public String param(String name) {
		return params.get(name);
	}

	public String param(String name, String defaultValue) {
		String value = params.get(name);
		return value == null ? defaultValue : value;
	}

	/** The parameter, which must be sent and not empty. */
	public String required(String name) throws ApiError {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty()) {
			throw new ApiError(10002, "请求参数缺失：" + name);
		}
		return value.trim();
	}

	public int intParam(String name, int defaultValue) throws ApiError {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty()) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new ApiError(10002, "请求参数有误：" + name);
		}
	}

	public Map<String, String> params() {
		return params;
	}

	// ---- session ----

	/** The logged-in user's record (from account.json's users), or 10003 用户未登录. */
	public JsonObject user() throws ApiError {
		JsonObject user = optUser();
		if (user == null) {
			throw new ApiError(10003, "用户未登录");
		}
		return user;
	}

	/** The logged-in user's record, or null. */
	public JsonObject optUser() {
		String custNo = server.sessionCustNo(session);
		return custNo == null ? null : AccountApi.userByCustNo(server, custNo);
	}

	public String custNo() throws ApiError {
		return Json.str(user(), "custNo");
	}

	/** Opens a session for the user and hands its cookie to the app. */
	public void startSession(String custNo) {
		if (session != null) {
			server.closeSession(session);
		}
		session = server.openSession(custNo);
		addSetCookie(exchange.getResponseHeaders(),
				StubServer.SESSION_COOKIE + "=" + session + "; Path=" + StubServer.CONTEXT + "; HttpOnly");
	}

	/**
	 * The app reads the header under the exact name "Set-Cookie" (ApiHttpClient.saveCookies), as a
	 * real server writes it; Headers.add would write it as "Set-cookie", which the JDK's
	 * HttpURLConnection (the one the app uses under Robolectric) keeps under that spelling. So the
	 * value goes straight into the map that Headers writes out.
	 */
	@SuppressWarnings("unchecked")
	private static void addSetCookie(Headers headers, String value) {
		try {
			Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
			theUnsafe.setAccessible(true);
			Unsafe unsafe = (Unsafe) theUnsafe.get(null);
			long offset = unsafe.objectFieldOffset(Headers.class.getDeclaredField("map"));
			Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getObject(headers, offset);
			List<String> values = map.get("Set-Cookie");
			if (values == null) {
				values = new ArrayList<String>();
				map.put("Set-Cookie", values);
			}
			values.add(value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot write the Set-Cookie header", e);
		}
	}

	/** The session cookie's token the request came with (or was given), or null. */
	public String session() {
		return session;
	}

	public void endSession() {
		if (session != null) {
			server.closeSession(session);
			session = null;
		}
	}

	// ---- parsing ----

	private void readQuery(String query) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private void readBody(String body) {
		if (body == null || body.trim().isEmpty()) {
			return;
		}
		JsonElement json;
		try {
			json = JsonParser.parseString(body);
		} catch (JsonSyntaxException e) {
			return;
		}
		if (!json.isJsonObject()) {
			return;
		}
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
			JsonElement value = entry.getValue();
			if (value.isJsonNull()) {
				continue;
			}
			params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
		}
	}

	/**
	 * The app sends back the name and value of each cookie it kept, joined by "; "
	 * ("JSESSIONID=...; other=...").
	 */
	private static String readSessionCookie(List<String> headers) {
		if (headers == null) {
			return null;
		}
		String found = null;
		for (String header : headers) {
			for (String part : header.split("[;,]")) {
				String item = part.trim();
				if (item.startsWith(StubServer.SESSION_COOKIE + "=")) {
					found = item.substring(StubServer.SESSION_COOKIE.length() + 1);
				}
			}
		}
		return found;
	}
}
