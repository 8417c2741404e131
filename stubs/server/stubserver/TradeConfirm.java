// The back end's stand-in: the trade-password confirmation as the top financial area uses it. A trade
// path checks its request and leaves an order (TradeApi.order) answering serialNo and info (the text
// the app's TradePasswordDialog shows); services/confirm (TradeApi) with that serialNo and the trade
// password carries the order out through the action of its kind.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class TradeConfirm {

	/** Carries out a confirmed order; answers the body of services/confirm (with "info"). */
	public interface Action {
		JsonObject confirm(Request req, JsonObject user, String serialNo, JsonObject order) throws ApiError;
	}

	private TradeConfirm() {
	}

	/** Registers how orders of one kind are carried out. */
	public static void action(String kind, Action action) {
		TradeApi.onConfirm(kind, (req, user, order) -> action.confirm(req, user, Json.str(order, "serialNo"), order));
	}

	/** Leaves the order for the logged-in user; answers serialNo and info. */
	public static JsonObject pending(Request req, String kind, JsonObject order, String info) throws ApiError {
		JsonObject pending = TradeApi.order(req.server(), req.user(), kind);
		for (Map.Entry<String, JsonElement> field : order.entrySet()) {
			if (!pending.has(field.getKey())) {
				pending.add(field.getKey(), field.getValue().deepCopy());
			}
		}
		JsonObject body = new JsonObject();
		body.addProperty("serialNo", Json.str(pending, "serialNo"));
		body.addProperty("info", info);
		return body;
	}
}
