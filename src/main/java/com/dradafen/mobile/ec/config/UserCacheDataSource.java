/*
 * In-memory cache layer backed by the LoginStatus singleton: it keeps the signed-in user's info
 * and several account and fund responses, and refuses some card-dependent requests outright.
 * cacheResponse decides what to keep as parent answers pass through load, and fetchData serves
 * them back by resource name. The static helpers read the user info or drop entries so that the
 * next load reaches the parent again.
 */
package com.dradafen.mobile.ec.config;

import android.content.Context;

import com.google.gson.Gson;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Map;

public class UserCacheDataSource extends BaseDataSource {

	public UserCacheDataSource(BaseDataSource parent) {
		super(parent);
		localOnly = true;
	}
	
	@Override
	public void release() {
		// parentSource is always set here because the constructor dereferences it.
		parentSource.release();
	}

	@Override
	public void cacheResponse(String resource, String response) {
		// Login and register answers are stored only under the shared key mem_cache_url_user_info,
		// never under their own name, so fetchData does not serve them back.
		if (resource.equals("services/account/login") || resource.equals("services/account/register_loginpwd")) {
			LoginStatus.getInstance().put("mem_cache_url_user_info", response);
		}
		//轻应用绑定
		if (resource.equals("services/account/binding_confirm")) {
			// Stored as user info only when the JSON has no result key and the parsed
			// UserLoginResult has no YltInfo. A parse failure is printed and dropped, so caching
			// never throws into load.
			try {
				if(!NBSJSONObjectInstrumentation.init(response).has("result")){
					UserLoginResult userLoginResult = JsonMapper.fromJsonObject(
							NBSJSONObjectInstrumentation.init(response), UserLoginResult.class);
					if (userLoginResult.getYltInfo()==null) {
						LoginStatus.getInstance().put("mem_cache_url_user_info", response);
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		//轻应用升级
		if (resource.equals("services/account/ylt_confirm")) {
			try {
				// Any response lacking a result key replaces the stored user info.
				if(!NBSJSONObjectInstrumentation.init(response).has("result")){
					LoginStatus.getInstance().put("mem_cache_url_user_info", response);
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		if (resource.equals("services/credit/credit")||resource.equals("services/manage/task_list")||resource.equals("services/account/account")||resource.equals("services/account/card")
				||resource.equals("services/last_profit")||resource.equals("services/fund/holding_fund_assets")||resource.equals("services/manage/news")||resource.equals("services/fund/query_recommend_funds")
				||resource.equals("services/activity/get_bonus_list")||resource.equals("services/top_financial/holding_top_financial_aessets")||resource.equals("services/etrading/get_take_back_date")||
				resource.equals("services/fund/query_pledge_process_list")||resource.equals("services/fund/query_pledge_history_list")||resource.equals("services/account/query_home_function")) {
			// Each listed resource is kept under its own name, which is the key fetchData looks
			// up.
			LoginStatus.getInstance().put((String)resource, response);
		}
	}

	@Override
	public String fetchData(String resource, Map<String, Object> params, boolean authRequired, boolean overrideCache) throws ApiException {
		// With ApiClient.bankCardCount at 0, card and top-financial purchase requests fail with
		// 55555, and credit requests fail with 55556. This happens before any cache or parent is
		// consulted, since the exception leaves load.
		if (ApiClient.bankCardCount == 0 && (resource.equals("services/account/card")||resource.equals("services/top_financial/top_financial_purchase"))) {
			throw new ApiException(55555,"您还未绑卡，请先去绑卡");
		}else if (ApiClient.bankCardCount == 0 && resource.equals("services/credit/credit")) {
			throw new ApiException(55556,"为了您的资金安全，请先设置您的交易密码并添加一张借记卡");
		}
		// Only a null from LoginStatus lets load ask the parent.
		return LoginStatus.getInstance().get(resource);
	}
	
	public static UserLoginResult getUserInfo() throws ApiException {
		String jsonStr = LoginStatus.getInstance().get("mem_cache_url_user_info");
		// Gson gives null when no user info string is stored.
		return new Gson().fromJson(jsonStr, UserLoginResult.class);
	}
	
	public static void clearCreditCache() {
		LoginStatus.getInstance().remove("services/credit/credit");
	}
	public static void clearTaskListCache() {
		LoginStatus.getInstance().remove("services/manage/task_list");
	}
	public static void clearAll(Context context) {
		// Drops every in-memory entry and the persisted temporary preferences.
		LoginStatus.getInstance().clear();
		PreferencesHelper.clearTempPreferences(context);
	}
	public static void clearAccountCache() {
		LoginStatus.getInstance().remove("services/account/account");
	}
	public static void clearCardCache() {
		LoginStatus.getInstance().remove("services/account/card");
	}
	public static void clearEcQueryCache(Context context) {
		// Writes an empty string rather than removing the entry, which LocalCacheDataSource reads
		// as absent.
		PreferencesHelper.saveTempPreference(context, "services/query/ec_query", "");
	}
	public static void clearAccountDetailCache(Context context) {
		PreferencesHelper.saveTempPreference(context, "services/account/account_detail", "");
	}
	
	public static void clearAllFundsCache(Context context) {
		PreferencesHelper.saveTempPreference(context, "services/fund/query_all_funds", "");
	}
	
	public static void clearLastProfitCache() {
		LoginStatus.getInstance().remove("services/last_profit");
	}
	public static void clearHoldingFundAssetsCache() {
		LoginStatus.getInstance().remove("services/fund/holding_fund_assets");
	}
	
	public static void clearRecommendFundsCache() {
		LoginStatus.getInstance().remove("services/fund/query_recommend_funds");
	}
	
}
