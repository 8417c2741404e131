// The back end's stand-in, manage area: the notices shown on the home screens.
// Data: manage.json - "news" (id, title, info, date).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ManageApi {

	private ManageApi() {
	}

	static void register(StubServer server) {
		server.seed("manage");
		server.handle("services/manage/news", ManageApi::news);
	}

	/** The notices, newest first, under "news" (the home screens show the first one's info). */
	static JsonObject news(Request req) {
		List<JsonObject> news = new ArrayList<JsonObject>();
		for (JsonElement item : Json.arr(req.server().data("manage"), "news")) {
			news.add(item.getAsJsonObject().deepCopy());
		}
		news.sort((a, b) -> Json.str(b, "date").compareTo(Json.str(a, "date")));
		JsonArray array = new JsonArray();
		for (JsonObject item : news) {
			array.add(item);
		}
		JsonObject body = new JsonObject();
		body.add("news", array);
		return body;
	}
}
