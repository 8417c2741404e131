// The back end's stand-in: trades confirmed with the trade password. A trade path checks its request
// and leaves an order under a new serial number, answering serialNo and info (the text the app's
// TradePasswordDialog shows); services/confirm with that serialNo and the trade password (as
// ToastUtil.encryptDesede gives it) carries the order out through the action of its kind, which the
// area registered with action(kind, ...).
// Data: confirm.json - "pending" by serialNo: custNo, kind and the order's own fields.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TradeConfirm {

	/** Carries out a confirmed order; answers the body of services/confirm (with "info"). */
	public interface Action {
		JsonObject confirm(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError;
	}

	private static final Map<String, Action> ACTIONS = new ConcurrentHashMap<String, Action>();

	private TradeConfirm() {
	}

	static void register(StubServer server) {
		server.seed("confirm");
		server.handle("services/confirm", TradeConfirm::confirm);
	}

	/** Registers how orders of one kind are carried out. */
	public static void action(String kind, Action action) {
		ACTIONS.put(kind, action);
	}

	/** Leaves the order for the logged-in user; answers serialNo and info. */
	public static JsonObject pending(Request req, String kind, JsonObject order, String info) throws ApiError {
		String serialNo = req.server().nextSerialNo();
		JsonObject pending = order.deepCopy();
		pending.addProperty("custNo", req.custNo());
		pending.addProperty("kind", kind);
		Json.obj(req.server().data("confirm"), "pending").add(serialNo, pending);
		JsonObject body = new JsonObject();
		body.addProperty("serialNo", serialNo);
		body.addProperty("info", info);
		return body;
	}

	/** serialNo and tradePwd: a wrong password keeps the order for another try. */
	static JsonObject confirm(Request req) throws ApiError {
		JsonObject user = req.user();
		String serialNo = req.required("serialNo");
		JsonObject pending = Json.obj(req.server().data("confirm"), "pending");
		JsonObject order = pending.getAsJsonObject(serialNo);
		if (order == null || !Json.str(user, "custNo").equals(Json.str(order, "custNo"))) {
			throw new ApiError(10002, "交易不存在或已失效，请重新提交");
		}
		if (Json.str(user, "tradePassword").isEmpty()) {
			throw new ApiError(55556, "为了您的资金安全，请先设置您的交易密码并添加一张借记卡");
		}
		if (!Crypto.matches(req.param("tradePwd"), Json.str(user, "tradePassword"))) {
			throw new ApiError(20001, "交易密码错误，请重新输入");
		}
		Action action = ACTIONS.get(Json.str(order, "kind"));
		if (action == null) {
			throw new ApiError(10002, "不支持的交易");
		}
		JsonObject answer = action.confirm(req, user, serialNo, order);
		pending.remove(serialNo);
		return answer;
	}
}
