// The back end's stand-in, manage area: the notices shown on the home screens, each user's messages
// (the message center's missions), the unread counts and the messages pushed to the phone.
// Data: manage.json - "news" (id, title, info, date), "activities" (title, date) and "tasks" by custNo
// (bean Task: missionId, tranName, mBeginTip, status "1" read, date, buttonFun; "pushed" once the
// phone has been told of it).
// For the other areas: addTask(...) gives a user a new message.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public final class ManageApi {

	/** The link of a message that hands the user a reserve code (counted in reserveCount). */
	static final String RESERVE_CODE_LINK = "htffundxjb://reserve_code";

	private ManageApi() {
	}

	static void register(StubServer server) {
		server.seed("manage");
		server.handle("services/manage/news", ManageApi::news);
		server.handle("services/manage/task_list", ManageApi::taskList);
		server.handle("services/manage/click_mission", ManageApi::clickMission);
		server.handle("services/manage/close_mission", ManageApi::closeMission);
		server.handle("services/common/notification", ManageApi::notification);
		server.handle("services/message/new_message_push", ManageApi::newMessagePush);
	}

	// ---- paths ----

	/** The notices, newest first, under "news" (the home screens show the first one's info). */
	static JsonObject news(Request req) {
		JsonObject body = new JsonObject();
		body.add("news", newestFirst(Json.arr(req.server().data("manage"), "news"), "date"));
		return body;
	}

	/** The user's messages, newest first, under "result". */
	static JsonObject taskList(Request req) throws ApiError {
		JsonArray tasks = new JsonArray();
		for (JsonElement e : newestFirst(tasks(req.server(), req.custNo()), "date")) {
			JsonObject task = e.getAsJsonObject();
			task.remove("pushed");
			tasks.add(task);
		}
		JsonObject body = new JsonObject();
		body.add("result", tasks);
		return body;
	}

	/** Marks the messages read: missionId, one or several joined by ",". */
	static JsonObject clickMission(Request req) throws ApiError {
		for (JsonObject task : named(req)) {
			task.addProperty("status", "1");
		}
		return new JsonObject();
	}

	/** Deletes the messages: missionId, one or several joined by ",". */
	static JsonObject closeMission(Request req) throws ApiError {
		List<JsonObject> closing = named(req);
		JsonArray tasks = tasks(req.server(), req.custNo());
		for (Iterator<JsonElement> it = tasks.iterator(); it.hasNext();) {
			if (closing.contains(it.next().getAsJsonObject())) {
				it.remove();
			}
		}
		return new JsonObject();
	}

	/**
	 * The counts of the badges (bean Notification): missionCount the unread messages, reserveCount
	 * the unread ones that hand out a reserve code, activityCount and activityDate (the newest) of
	 * the activities. Without a session the user's counts are 0.
	 */
	static JsonObject notification(Request req) {
		JsonObject user = req.optUser();
		int unread = 0;
		int reserve = 0;
		if (user != null) {
			for (JsonElement e : tasks(req.server(), Json.str(user, "custNo"))) {
				JsonObject task = e.getAsJsonObject();
				if (!"1".equals(Json.str(task, "status"))) {
					unread++;
					if (Json.str(task, "buttonFun").startsWith(RESERVE_CODE_LINK)) {
						reserve++;
					}
				}
			}
		}
		JsonArray activities = newestFirst(Json.arr(req.server().data("manage"), "activities"), "date");
		JsonObject body = new JsonObject();
		body.addProperty("missionCount", unread);
		body.addProperty("reserveCount", reserve);
		body.addProperty("activityCount", activities.size());
		body.addProperty("activityDate",
				activities.size() == 0 ? "" : Json.str(activities.get(0).getAsJsonObject(), "date"));
		return body;
	}

	/**
	 * The unread messages the phone has not been told of yet, under "message" (content, url), for
	 * uid: the Base64 of the user's ID number. Each is told once.
	 */
	static JsonObject newMessagePush(Request req) throws ApiError {
		String idno;
		try {
			idno = new String(Base64.getDecoder().decode(req.required("uid")), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new ApiError(10002, "请求参数有误：uid");
		}
		JsonObject user = AccountApi.userByCert(req.server(), idno);
		JsonArray messages = new JsonArray();
		if (user != null && !Json.str(user, "idno").isEmpty()) {
			for (JsonElement e : tasks(req.server(), Json.str(user, "custNo"))) {
				JsonObject task = e.getAsJsonObject();
				if (!"1".equals(Json.str(task, "status")) && !"true".equals(Json.str(task, "pushed"))) {
					task.addProperty("pushed", true);
					JsonObject message = new JsonObject();
					message.addProperty("content", Json.str(task, "mBeginTip"));
					message.addProperty("url", Json.str(task, "buttonFun"));
					messages.add(message);
				}
			}
		}
		JsonObject body = new JsonObject();
		body.add("message", messages);
		return body;
	}

	// ---- for the other areas ----

	/** Gives the user a new unread message; link (may be empty) is opened when it is tapped. */
	public static void addTask(StubServer server, String custNo, String title, String tip, String link) {
		JsonObject task = new JsonObject();
		task.addProperty("missionId", server.nextSerialNo());
		task.addProperty("tranName", title);
		task.addProperty("mBeginTip", tip);
		task.addProperty("status", "0");
		task.addProperty("date", Json.today());
		task.addProperty("buttonFun", link);
		task.addProperty("pushed", false);
		tasks(server, custNo).add(task);
	}

	// ---- helpers ----

	private static JsonArray tasks(StubServer server, String custNo) {
		return Json.arr(Json.obj(server.data("manage"), "tasks"), custNo);
	}

	/** The user's messages that missionId names; an id the user has not got is refused. */
	private static List<JsonObject> named(Request req) throws ApiError {
		JsonArray tasks = tasks(req.server(), req.custNo());
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (String id : req.required("missionId").split(",")) {
			JsonObject task = Json.find(tasks, "missionId", id.trim());
			if (task == null) {
				throw new ApiError(10002, "消息不存在或已删除");
			}
			found.add(task);
		}
		return found;
	}

	/** Copies of the items, newest first by the date under key. */
	private static JsonArray newestFirst(JsonArray items, String key) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement item : items) {
			list.add(item.getAsJsonObject().deepCopy());
		}
		list.sort((a, b) -> Json.str(b, key).compareTo(Json.str(a, key)));
		JsonArray array = new JsonArray();
		for (JsonObject item : list) {
			array.add(item);
		}
		return array;
	}
}
