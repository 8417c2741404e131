// Stand-in for the NetworkBench APM agent's NBSJSONArrayInstrumentation: the agent times JSON
// work; here toString prints the array with org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public final class NBSJSONArrayInstrumentation {

	private NBSJSONArrayInstrumentation() {
	}

	/** Prints the array as compact JSON text. */
	public static String toString(JSONArray jsonArray) {
		return jsonArray.toString();
	}
}
