// The back end's stand-in, the options screen's paths: the trade notice mode and the Weixin binding,
// the users' feedback, and the app's download that the version check (services/check) points at.
// Data: more.json - "options" by custNo ("weixinBound", "noticeMode": 0 SMS, 1 Weixin), "suggestions"
// (what the users sent: custNo, suggest, version, device, date).
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MoreApi {

	/** The app's download: common.json's version.downloadPath. */
	static final String DOWNLOAD_PATH = "download/HTF_XJB.apk";

	private MoreApi() {
	}

	static void register(final StubServer server) {
		server.seed("more");
		server.handle("services/is_binding_weixin", MoreApi::noticeMode);
		server.handle("services/setup_notice_mode", MoreApi::setupNoticeMode);
		server.handle("services/suggest", MoreApi::suggest);
		server.handleBytes(DOWNLOAD_PATH, "application/vnd.android.package-archive", req -> apk(server));
	}

	/** The user's trade notice mode under "result": 0 by SMS, 1 by Weixin. */
	static JsonObject noticeMode(Request req) throws ApiError {
		JsonObject body = new JsonObject();
		body.addProperty("result", (int) Json.num(options(req), "noticeMode"));
		return body;
	}

	/** noticeMode "0" (SMS) or "1" (Weixin, which needs the Weixin account bound: 3106). */
	static JsonObject setupNoticeMode(Request req) throws ApiError {
		JsonObject options = options(req);
		String mode = req.required("noticeMode");
		if (!"0".equals(mode) && !"1".equals(mode)) {
			throw new ApiError(10002, "请求参数有误：noticeMode");
		}
		if ("1".equals(mode) && !"true".equals(Json.str(options, "weixinBound"))) {
			throw new ApiError(3106, "您还没有绑定微信账号，请先关注公众号并绑定账号后再开启微信提醒");
		}
		options.addProperty("noticeMode", Integer.parseInt(mode));
		return new JsonObject();
	}

	/** Keeps a user's feedback (suggest, which must not be empty), with the sender when logged in. */
	static JsonObject suggest(Request req) throws ApiError {
		String text = req.param("suggest", "").trim();
		if (text.isEmpty()) {
			throw new ApiError(10002, "请输入反馈内容");
		}
		JsonObject user = req.optUser();
		JsonObject item = new JsonObject();
		item.addProperty("custNo", user == null ? "" : Json.str(user, "custNo"));
		item.addProperty("suggest", text);
		item.addProperty("version", req.param("version", ""));
		item.addProperty("device", req.param("device", ""));
		item.addProperty("date", Json.now());
		Json.arr(req.server().data("more"), "suggestions").add(item);
		return new JsonObject();
	}

	private static JsonObject options(Request req) throws ApiError {
		return Json.obj(Json.obj(req.server().data("more"), "options"), req.custNo());
	}

	/**
	 * The newest version's package as the download serves it: an archive that names the version,
	 * with a body of some size, so that the app shows the download's progress.
	 */
	static byte[] apk(StubServer server) {
		JsonObject version = Json.obj(server.data("common"), "version");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("assets/version.txt"));
			zip.write(("versionCode=" + (int) Json.num(version, "versionCode") + "\nversionName="
					+ Json.str(version, "versionName") + "\n" + Json.str(version, "remark") + "\n")
					.getBytes(StandardCharsets.UTF_8));
			// Unlike a real Android package, this archive has no AndroidManifest.xml and no
			// signature, and its classes.dex is 64 KB of random bytes seeded with versionCode, so
			// the same version always gives the same bytes. The app can therefore download it and
			// show progress, but Android cannot install it.
			zip.putNextEntry(new ZipEntry("classes.dex"));
			byte[] body = new byte[64 * 1024];
			new Random((long) Json.num(version, "versionCode")).nextBytes(body);
			zip.write(body);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}
}
