/*
 * Persistent cache layer that keeps a few resources' responses in temporary preferences and
 * answers from them before asking its parent.
 */
package com.dradafen.mobile.ec.config;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.Map;

public class LocalCacheDataSource extends BaseDataSource {

	public LocalCacheDataSource(BaseDataSource parent) {
		super(parent);
		localOnly = true;
	}
	
	@Override
	public void release() {}

	@Override
	public void cacheResponse(String resource, String response) {
		// Only these five resources are persisted; other parent answers pass through uncached.
		if (resource.equals("services/account/account_detail")||resource.equals("services/query/ec_query")||
				resource.equals("services/fund/query_all_funds")||resource.equals("services/mobile_recharge/mobile_fee")||
				resource.equals("services/credit_channel")) {
			PreferencesHelper.saveTempPreference(context, resource, response);
		}
	}

	@Override
	public String fetchData(String resource, Map<String, Object> params,
			boolean authRequired, boolean overrideCache) throws ApiException {
		// An empty stored value counts as absent and returns null, so load falls through to the
		// parent. The clear methods in UserCacheDataSource rely on this by writing an empty
		// string.
		return (!PreferencesHelper.getTempStringPreference(context, resource).isEmpty()) ? PreferencesHelper.getTempStringPreference(context, resource) : null;
	}
	

}
