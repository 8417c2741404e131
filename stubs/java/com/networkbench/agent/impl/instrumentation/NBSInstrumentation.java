// Stand-in for the NetworkBench APM agent's NBSInstrumentation: the agent wraps HTTP calls to time
// them; here each wrapper only makes the wrapped call and hands back its result.
package com.networkbench.agent.impl.instrumentation;

import java.io.IOException;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public final class NBSInstrumentation {

	private NBSInstrumentation() {
	}

	/** Returns the connection that url.openConnection() opened. */
	public static URLConnection openConnection(URLConnection connection) {
		return connection;
	}

	/** Runs the request on the client and returns its response. */
	public static HttpResponse execute(HttpClient client, HttpUriRequest request)
			throws IOException, ClientProtocolException {
		return client.execute(request);
	}
}
