/*
 * Picks the server base address once at class load and defines a chain of data sources, each
 * answering a resource request from its own store or passing it to its parent. load asks this
 * source's fetchData first, and only a null answer goes up to parentSource. A non-empty answer
 * from above is handed to cacheResponse so this layer can keep it. Subclasses supply fetchData and
 * release, and may override cacheResponse; the static address fields are shared by the whole app.
 */
package com.dradafen.mobile.ec.config;

import android.content.Context;
import android.text.TextUtils;

import com.dradafen.mobile.ec.counter.GlobalCounter;
import com.dradafen.mobile.ec.json.ApiException;

import java.util.Map;

public abstract class BaseDataSource{
	
	public static String onlineUrl = "http://app.company.example:80/mobileEC/"; //线网域名
	public static String onlineBackupUrl =	"http://app1.company.example:80/mobileEC/";
	public static String mobileWebUrl = "http://m.company.example:8080/mobileEC/"; //移动门户域名
	
	public static String intranetDevUrl = "http://203.0.113.1:6081/mobileEC/";
	public static String intranetTestUrl = "http://203.0.113.2:9081/mobile/"; //测试服务器
	
	public static String devServerUrl = "http://mdev1.company.example:9081/mobile/"; //非生产开发服务器
	public static String testServerUrl = "http://203.0.113.2:9084/mobile1/"; //非生产测试服务器
	
	public static String secureOnlineUrl = "https://app.company.example:443/mobileEC/"; //线网域名
	public static String secureOnlineBackupUrl = "https://app1.company.example:443/mobileEC/";
	public static String secureMobileWebUrl = "https://m.company.example:8099/mobileEC/"; //移动门户域名	
	public static String intranetUrl ="http://203.0.113.3:8071/mobile/";
	
	/**
	 * Both base addresses are null until the static block runs selectEnvironment.
	 */
	public static String secureBaseUrl = null;
	public static String baseUrl = null;
	public static boolean isProduction = true; //根据环境变量自动赋值
	
	static {
		// The static block must stay after the address fields above and before mobileBaseUrl,
		// because static initializers run in text order. Moved up, selectEnvironment would copy
		// nulls; moved down, mobileBaseUrl would stay null.
		selectEnvironment();
	}
	
	//当前环境的基础地址
	public static final String mobileBaseUrl = baseUrl;

	//FAQ
	public static String faqUrl = "http://static.company.example/mobile/common/FAQ.html" ;
	public static String accountBindUrl = "http://static.company.example/mobile/common/account_bind.html" ;
	public static String onlineServiceUrl = "http://static.company.example/mobile/common/online_service.html" ;
	/**
	 * These page addresses are joined to mobileBaseUrl once at class load, so a later
	 * selectEnvironment call changes baseUrl but not these strings.
	 */
	public static String takeBackDetailUrl = mobileBaseUrl + "common/takeBackDetail.html" ;
	public static String ruleDescriptionUrl = mobileBaseUrl + "common/ruleDescription.html" ;
	public static String whatLimitUrl = mobileBaseUrl + "common/whatLimit.html" ;
	public static String bankCardUpDescUrl  = mobileBaseUrl + "common/bankCardUpDesc.html" ;
	public static String bankCardLimitDetailUrl  = mobileBaseUrl + "common/bankCardLimitDetail.html" ;
	public static String realCashAgreementUrl  = "https://trade.company.example/common/realcash_agreement_card.html" ;
	public static String reserveCodeDescriptionUrl  = mobileBaseUrl +  "common/reserveCodeDescription.html" ;	
	public static String accountBindPageUrl  = "http://static.company.example/mobile/common/account_bind.html" ;
	public static String onlineAgreementUrl = "http://static.company.example/mobile/agreement/online_agreement.html";
	public static String pledgeFaqVipUrl = "http://static.company.example/mobile/pledge/faq_pledge_vip.html"; //质押融资帮助界面
	public static String introPledgeUrl ="http://static.company.example/mobile/pledge/intro_pledge.html";
	public static String faqFundProfitUrl ="http://static.company.example/mobile/common/faq_fund_profit.html";
	public static String signDiffPage="pages/signDiff.jsp";
	
	protected Context context;
	protected BaseDataSource parentSource;
	/**
	 * Set by subclasses; when true, fetch consults fetchData even when overrideCache is requested.
	 */
	protected boolean localOnly;
	
	/**
	 * Takes the parent's context, so parent must be non-null and already constructed.
	 */
	public BaseDataSource(BaseDataSource parent) {
		parentSource = parent;
		context = parent.getContext();
	}
	
	public BaseDataSource(Context context) {
		this.context = context;
	}
	
	/**
	 * Maps GlobalCounter.count to a base address: 0 and 1 pick the secure public addresses, 2
	 * through 6 pick internal or test servers, and any other value falls back to testServerUrl. A
	 * non-empty ec.server.url system property then replaces the base and backup addresses whatever
	 * the count.
	 */
	public static void selectEnvironment() {
		
        switch (GlobalCounter.count){
		case 0: //线上网络正式环境
			secureBaseUrl = secureOnlineUrl;
			baseUrl = secureOnlineUrl;
			isProduction = true;
			break;
			
		case 1: //移动门户正式域名
			secureBaseUrl = secureMobileWebUrl;
			baseUrl = secureMobileWebUrl;
			isProduction = true;
			break;
			
		case 2:
			secureBaseUrl = intranetDevUrl;
			baseUrl = intranetDevUrl;
			isProduction = true;
			break;

		case 3: //内网测试
			secureBaseUrl = intranetTestUrl;
			baseUrl = intranetTestUrl;
			isProduction = false;
			break;
		
		case 4: //测试的开发服务器
			secureBaseUrl = devServerUrl;
			baseUrl = devServerUrl;		
			isProduction = false;
			break;
		case 5: //测试的测试服务器			
			secureBaseUrl = testServerUrl;
			baseUrl = testServerUrl;
			isProduction = false;
			break;
		case 6:
			secureBaseUrl =intranetUrl;
			baseUrl =intranetUrl;
			isProduction = false;
			break;
		default: //测试服务器
			secureBaseUrl = testServerUrl;
			baseUrl = testServerUrl;
			isProduction = false;
			break;
		}
		// 指向本机的后台替身（系统属性 ec.server.url），未设置时不变
		String serverUrl = System.getProperty("ec.server.url");
		if (serverUrl != null && serverUrl.length() > 0) {
			secureBaseUrl = baseUrl = serverUrl;
			secureOnlineBackupUrl = onlineBackupUrl = serverUrl;
		}
	}
	
	public abstract void release();
	
	public Context getContext() {
		return context;
	}
	
	public String loadWithDefaults(String resource, Map<String, Object> params, boolean authRequired) throws ApiException {
		return load(resource, params, authRequired, false);
	}
	
	public String loadFresh(String resource, Map<String, Object> params, boolean authRequired) throws ApiException {
		return load(resource, params, authRequired, true);
	}
	
	/**
	 * A null from this source's fetchData calls parent.load with the same arguments, which may
	 * recurse up several layers. An empty string, unlike null, is returned as is without asking
	 * the parent. An empty parent answer is returned but not cached.
	 */
	public String load(String resource, Map<String, Object> params, boolean authRequired, boolean overrideCache) throws ApiException {
		String localData = fetch(resource, params, authRequired, overrideCache);
		if (localData == null && parentSource != null) {
			localData = parentSource.load(resource, params, authRequired, overrideCache);
			if (!TextUtils.isEmpty(localData)) {
				cacheResponse(resource, localData);
			}
		}
		return localData;
	}
	
	/**
	 * Returns null when this source has no answer, which is what lets load try the parent.
	 */
	public abstract String fetchData(String resource, Map<String, Object> params, boolean authRequired, boolean overrideCache) throws ApiException;
	
	private String fetch(String resource, Map<String, Object> params, boolean authRequired, boolean overrideCache) throws ApiException {
		String localData = null;
		// The check is skipped only when overrideCache is true and localOnly is false. For
		// example, true and false gives !(true && true) = false, so fetchData is skipped and null
		// is returned. Local sources always run fetchData.
		boolean checkCache = !(overrideCache && !localOnly);
		if (checkCache) {
			localData = fetchData(resource, params, authRequired, overrideCache);
		}
		return localData;
	}
	
	/**
	 * Keeps nothing by default; subclasses override it to store parent answers.
	 */
	public void cacheResponse(String resource, String response) { }
}
