/*
 * Sits at the bottom of the chain: fetches a resource over HTTP through ApiHttpClient and turns
 * transport failures into ApiException.
 */
package com.dradafen.mobile.ec.config;

import android.content.Context;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.ApiHttpClient;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class NetworkDataSource extends BaseDataSource {

	public NetworkDataSource(Context context) {
		super(context);
		localOnly = false;
	}
	
	@Override
	public void release() {
	}
	
	@Override
	public String fetchData(String resource, Map<String, Object> params, boolean authRequired, boolean overrideCache) throws ApiException {
		String response = null;
		try {
			response = ApiHttpClient.requestJson(context, resource, authRequired, params);
		} catch (ApiException e) {
			// On error code 10003 it calls ApiHttpClient.login. If that returns true, it repeats
			// the request through loadWithDefaults. A failed login, or any other code, rethrows
			// the original exception.
			if (e.getCode() == 10003) {
				if (ApiHttpClient.login(context)) {
					response = loadWithDefaults(resource, params, authRequired);
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		} catch (ClientProtocolException e) {
			throw new ApiException(10001);
		} catch (IOException e) {
			throw new ApiException(10001);
		}
		return response;
	}
}
