// The back end's stand-in: small helpers the areas share to read the state and build answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public final class Json {

	private Json() {
	}

	/** The text under key, or "" when it is missing or null. */
	public static String str(JsonObject o, String key) {
		JsonElement value = o == null ? null : o.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** The number under key, or 0 when it is missing or null. */
	public static double num(JsonObject o, String key) {
		JsonElement value = o == null ? null : o.get(key);
		return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
	}

	public static BigDecimal money(JsonObject o, String key) {
		JsonElement value = o == null ? null : o.get(key);
		return value == null || value.isJsonNull() ? BigDecimal.ZERO : value.getAsBigDecimal();
	}

	/** An amount rounded to the fen. */
	public static BigDecimal round(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP);
	}

	/** The array under key; an empty one (added to o) when it is missing. */
	public static JsonArray arr(JsonObject o, String key) {
		JsonElement value = o.get(key);
		if (value == null || !value.isJsonArray()) {
			JsonArray created = new JsonArray();
			o.add(key, created);
			return created;
		}
		return value.getAsJsonArray();
	}

	/** The object under key; an empty one (added to o) when it is missing. */
	public static JsonObject obj(JsonObject o, String key) {
		JsonElement value = o.get(key);
		if (value == null || !value.isJsonObject()) {
			JsonObject created = new JsonObject();
			o.add(key, created);
			return created;
		}
		return value.getAsJsonObject();
	}

	/** The first object of the array whose key has this text, or null. */
	public static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement item : array) {
			if (item.isJsonObject() && value.equals(str(item.getAsJsonObject(), key))) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	/** Removes this very object (not an equal one) from the array. */
	public static void removeSame(JsonArray array, JsonElement item) {
		Iterator<JsonElement> it = array.iterator();
		while (it.hasNext()) {
			if (it.next() == item) {
				it.remove();
			}
		}
	}

	/** An answer of just the serial number. */
	public static JsonObject serial(String serialNo) {
		JsonObject body = new JsonObject();
		body.addProperty("serialNo", serialNo);
		return body;
	}

	/** Copies the named keys of o, "" for a missing text. */
	public static void copyStrings(JsonObject from, JsonObject to, String... keys) {
		for (String key : keys) {
			to.addProperty(key, str(from, key));
		}
	}

	/**
	 * One page (pageNo from 1) of the items under key, with isEnd "1" on the last page, as the list
	 * screens read it (ui/base/LoadCallback).
	 */
	public static JsonObject page(JsonArray all, String key, int pageNo, int pageSize) {
		int from = Math.max(pageNo - 1, 0) * pageSize;
		JsonArray items = new JsonArray();
		for (int i = from; i < all.size() && i < from + pageSize; i++) {
			items.add(all.get(i).deepCopy());
		}
		JsonObject body = new JsonObject();
		body.add(key, items);
		body.addProperty("isEnd", from + pageSize >= all.size() ? "1" : "0");
		return body;
	}

	public static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
