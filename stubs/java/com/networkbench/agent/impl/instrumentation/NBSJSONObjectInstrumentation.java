// Stand-in for the NetworkBench APM agent's NBSJSONObjectInstrumentation: the agent times JSON
// work; here init parses and toString prints with org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class NBSJSONObjectInstrumentation {

	private NBSJSONObjectInstrumentation() {
	}

	/** Parses the text into a JSONObject, as new JSONObject(json) does. */
	public static JSONObject init(String json) throws JSONException {
		return new JSONObject(json);
	}

	/** Prints the object as compact JSON text. */
	public static String toString(JSONObject jsonObject) {
		return jsonObject.toString();
	}
}
