// The back end's stand-in: the HTTP server under <base url>services/..., with its routing, sessions and
// in-memory state. Each area's paths and data are in that area's class (AccountApi, XjbApi, ...) and its
// seed file beside it (account.json, xjb.json, ...); registerAreas() lists the areas.
//
// Adding paths: in the area's class, register(server) calls server.handle("services/...", Area::method)
// for each path; a handler reads req.param(...), req.user() (10003 without a session) and
// server.data("<area>"), changes that state, and returns the body object or throws ApiError(code, msg).
// A new area: a class with static register(StubServer), server.seed("<area>") for its <area>.json, and
// one line in registerAreas(). An area with assets adds its figures to the account summary with
// server.addAccountPart(...). A download or a picture: server.handleBytes("<path>", type, handler).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public class StubServer {

	/** Answers one path: the body of a returnCode 0 answer, or an ApiError. */
	public interface Handler {
		JsonObject handle(Request req) throws ApiError;
	}

	/** Answers one path with bytes of another type (e.g. an image) instead of the JSON answer. */
	public interface BytesHandler {
		byte[] handle(Request req);
	}

	/** Adds one area's figures to a user's account summary (services/account/account, login). */
	public interface AccountPart {
		void fill(JsonObject user, JsonObject summary);
	}

	/** The system property through which the app finds this server (read in BaseDataSource). */
	public static final String URL_PROPERTY = "ec.server.url";
	public static final String CONTEXT = "/mobileEC/";
	public static final String SESSION_COOKIE = "JSESSIONID";

	private static StubServer shared;

	private final Map<String, Handler> handlers = new LinkedHashMap<String, Handler>();
	private final Map<String, BytesHandler> bytesHandlers = new LinkedHashMap<String, BytesHandler>();
	private final Map<String, String> bytesTypes = new HashMap<String, String>();
	private final Map<String, String> seeds = new LinkedHashMap<String, String>();
	private final Map<String, JsonObject> data = new HashMap<String, JsonObject>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final List<AccountPart> accountParts = new ArrayList<AccountPart>();
	private final SecureRandom random = new SecureRandom();
	private int serial;
	private HttpServer http;
	private ExecutorService executor;

	private StubServer() {
		registerAreas();
		reset();
	}

	/** Every area registers its paths and seed here, one line each. */
	private void registerAreas() {
		CommonApi.register(this);
		AccountApi.register(this);
		XjbApi.register(this);
		ManageApi.register(this);
		MoreApi.register(this);
		FundApi.register(this);
		TopFinancialApi.register(this);
		BankCardApi.register(this);
		TradeApi.register(this);
		CreditApi.register(this);
		SecurityApi.register(this);
		RegisterApi.register(this);
		FixedTermApi.register(this);
		QueryApi.register(this);
		AccountChangeApi.register(this);
		BonusApi.register(this);
		FundTradeApi.register(this);
		PledgeApi.register(this);
	}

	/** Starts a server on 127.0.0.1; port 0 takes a free port. */
	public static StubServer start(int port) {
		StubServer server = new StubServer();
		server.listen(port);
		return server;
	}

	/** One server for the whole JVM, started on first use; sets ec.server.url to its base url. */
	public static synchronized StubServer shared() {
		if (shared == null) {
			shared = start(0);
			System.setProperty(URL_PROPERTY, shared.baseUrl());
		}
		return shared;
	}

	public static StubServer instance() {
		return shared();
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		StubServer server = start(port);
		System.setProperty(URL_PROPERTY, server.baseUrl());
		System.out.println(server.baseUrl());
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Puts every area's state back to its seed and ends all sessions. */
	public synchronized void reset() {
		data.clear();
		for (Map.Entry<String, String> seed : seeds.entrySet()) {
			data.put(seed.getKey(), JsonParser.parseString(seed.getValue()).getAsJsonObject());
		}
		sessions.clear();
		serial = 0;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			executor.shutdownNow();
			http = null;
		}
		synchronized (StubServer.class) {
			if (shared == this) {
				shared = null;
			}
		}
	}

	// ---- what the areas use ----

	/** Adds the handler of one path, e.g. "services/account/login"; it answers GET and POST. */
	public void handle(String path, Handler handler) {
		if (handlers.containsKey(path)) {
			throw new IllegalStateException("path registered twice: " + path);
		}
		handlers.put(path, handler);
	}

	/** Adds the handler of one path that answers bytes of the given content type, e.g. "image/png". */
	public void handleBytes(String path, String contentType, BytesHandler handler) {
		if (handlers.containsKey(path) || bytesHandlers.containsKey(path)) {
			throw new IllegalStateException("path registered twice: " + path);
		}
		bytesHandlers.put(path, handler);
		bytesTypes.put(path, contentType);
	}

	/** The picture as PNG bytes, for handleBytes. */
	public static byte[] png(BufferedImage image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** Declares an area's data, seeded from <name>.json beside this class; data(name) is its live state. */
	public void seed(String name) {
		if (seeds.containsKey(name)) {
			throw new IllegalStateException("seed declared twice: " + name);
		}
		seeds.put(name, readSeed(name + ".json"));
	}

	/** The live state of one area (the parsed seed, changed by the requests since the last reset). */
	public synchronized JsonObject data(String name) {
		JsonObject area = data.get(name);
		if (area == null) {
			throw new IllegalArgumentException("no seed named " + name);
		}
		return area;
	}

	public void addAccountPart(AccountPart part) {
		accountParts.add(part);
	}

	List<AccountPart> accountParts() {
		return Collections.unmodifiableList(accountParts);
	}

	/** A new serial number for a trade or a request, unique until the next reset. */
	public synchronized String nextSerialNo() {
		serial++;
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", serial);
	}

	synchronized String openSession(String custNo) {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes) {
			token.append(String.format("%02x", b & 0xff));
		}
		sessions.put(token.toString(), custNo);
		return token.toString();
	}

	synchronized void closeSession(String token) {
		sessions.remove(token);
	}

	/** Whether the user has a session open (logged in and not logged out). */
	public synchronized boolean hasSession(String custNo) {
		return sessions.containsValue(custNo);
	}

	synchronized String sessionCustNo(String token) {
		return token == null ? null : sessions.get(token);
	}

	// ---- HTTP ----

	private void listen(int port) {
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		executor = Executors.newFixedThreadPool(4, new DaemonThreads());
		http.setExecutor(executor);
		http.createContext(CONTEXT, this::exchange);
		http.start();
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String method = ex.getRequestMethod();
			String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
			if (bytesHandlers.containsKey(path)) {
				Request req = new Request(this, ex, path, readAll(ex.getRequestBody()));
				byte[] bytes;
				synchronized (this) {
					bytes = bytesHandlers.get(path).handle(req);
				}
				ex.getResponseHeaders().set("Content-Type", bytesTypes.get(path));
				ex.sendResponseHeaders(200, bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
				return;
			}
			Handler handler = handlers.get(path);
			if (handler == null || !("GET".equals(method) || "POST".equals(method))) {
				System.err.println("stubserver: no handler for " + method + " " + path);
				send(ex, 404, "text/plain;charset=UTF-8", "no handler for " + method + " " + path);
				return;
			}
			Request req = new Request(this, ex, path, readAll(ex.getRequestBody()));
			JsonObject answer = new JsonObject();
			synchronized (this) {
				try {
					JsonObject body = handler.handle(req);
					answer.addProperty("returnCode", 0);
					answer.addProperty("returnMsg", "");
					answer.add("body", body != null ? body : new JsonObject());
				} catch (ApiError e) {
					answer.addProperty("returnCode", e.getCode());
					answer.addProperty("returnMsg", e.getMessage());
				} catch (RuntimeException e) {
					e.printStackTrace();
					answer.addProperty("returnCode", 10002);
					answer.addProperty("returnMsg", "服务器异常");
				}
			}
			send(ex, 200, "application/json;charset=UTF-8", answer.toString());
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The seed from the class path (stubserver/<file>), or from the source folder when run from the project. */
	private static String readSeed(String file) {
		try {
			InputStream in = StubServer.class.getResourceAsStream(file);
			if (in != null) {
				try {
					return readAll(in);
				} finally {
					in.close();
				}
			}
			File source = new File(System.getProperty("user.dir"), "stubs/server/stubserver/" + file);
			return new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException("seed " + file + " not found", e);
		}
	}

	private static class DaemonThreads implements ThreadFactory {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "stubserver");
			thread.setDaemon(true);
			return thread;
		}
	}
}
