// The back end's stand-in, app-wide paths: the version check that the program's start makes.
// Data: common.json - "version" (the newest versionCode and versionName, the oldest versionCode still
// served without a forced update, download path, remark), "pendingWork" (new-content flags by entrance)
// and "appListVersion".
package stubserver;

import com.google.gson.JsonObject;

public final class CommonApi {

	private CommonApi() {
	}

	static void register(StubServer server) {
		server.seed("common");
		server.handle("services/check", CommonApi::check);
	}

	/**
	 * Compares the app's versionCode (or its version name) with the newest one: update, force ("1"
	 * when the app is older than minVersionCode), version, url, remark, pendingWork, appListVersion
	 * (bean Version).
	 */
	static JsonObject check(Request req) {
		JsonObject common = req.server().data("common");
		JsonObject newest = Json.obj(common, "version");
		int newestCode = (int) Json.num(newest, "versionCode");
		int minCode = (int) Json.num(newest, "minVersionCode");
		boolean update = false;
		boolean force = false;
		Integer appCode = parseInt(req.param("versionCode"));
		if (appCode != null) {
			update = appCode < newestCode;
			force = appCode < minCode;
		} else if (req.param("version") != null) {
			update = compareNames(req.param("version"), Json.str(newest, "versionName")) < 0;
		}
		JsonObject body = new JsonObject();
		body.addProperty("update", update);
		body.addProperty("force", force ? "1" : "0");
		body.addProperty("version", Json.str(newest, "versionName"));
		body.addProperty("url", req.server().baseUrl() + Json.str(newest, "downloadPath"));
		body.addProperty("remark", Json.str(newest, "remark"));
		body.add("pendingWork", Json.obj(common, "pendingWork").deepCopy());
		body.addProperty("appListVersion", Json.str(common, "appListVersion"));
		return body;
	}

	private static Integer parseInt(String text) {
		try {
			return text == null ? null : Integer.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Compares "1.2.10" with "1.3" part by part. */
	private static int compareNames(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? numberOf(pa[i]) : 0;
			int y = i < pb.length ? numberOf(pb[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static int numberOf(String part) {
		String digits = part.replaceAll("[^0-9]", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
