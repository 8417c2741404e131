/*
 * Shows a web page in a ProgressWebView and reacts to what it loads. The URL comes either straight
 * from EXTRA_LINK or from the Base64-decoded "link" query parameter of an external URL. It is
 * loaded with the shared cookies and "os" and "version" headers. After each page finishes,
 * injected script passes the body HTML to WebJsBridge, which pulls out share text between markers
 * and calls autoLogin on a matching return code. WebPageClient shows the share bar, opens fund
 * details or hands URLs to other apps depending on markers in the URL. Back steps through the page
 * history first.
 */
package com.dradafen.mobile.ec.ui.common;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.fund.FundDetailsActivity;
import com.dradafen.mobile.ec.util.AppInfoUtil;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ProgressWebView;
import com.dradafen.mobile.ec.widget.ShareToolsBar;
import com.tencent.weibo.f.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView 页面显示类 <br>
 * 传递参数 {@link com.dradafen.mobile.ec.ui.common.WebViewActivity#EXTRA_TITLE}
 * <br>
 * 和 {@link com.dradafen.mobile.ec.ui.common.WebViewActivity#EXTRA_LINK} <br>
 */
public class WebViewActivity extends BaseActivity {

	public static String EXTRA_TITLE = "param_title";
	public static String EXTRA_LINK = "param_link";

	/** 控件 :: WebView 网页展示 */
	protected ProgressWebView webView;
	/** 字段 :: 当前加载页面URL地址 */
	protected String currentUrl;
	/** 字段 :: 活动分享内容，如果不为空则显示分享工具栏 */
	protected String shareContent;
	/** 控件::分享工具栏 */
	private ShareToolsBar shareBar;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initView() {
		setContentView(R.layout.ad_webview);
		webView = (ProgressWebView) findViewById(R.id.ad_webview_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new WebJsBridge(), "handler");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebPageClient());
	}

	@Override
	public void onBackPressed() {
		// Back moves through the web view's history and closes the screen only when there is no
		// page left to go back to.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void initData() throws ApiException {

		// 解析intent参数
		if (getIntent().getBooleanExtra("param_is_from_external", false)) {
			String url = getIntent().getStringExtra("param_external_url");
			Uri uri = Uri.parse(url);
			url = ToastUtil.decodeBase64(uri.getQueryParameter("link"));
			currentUrl = url;
			Log.i("link", currentUrl);
		} else {
			currentUrl = getIntent().getStringExtra(EXTRA_LINK);
		}
		if (!currentUrl.contains("http")) {
			currentUrl = "http://" + currentUrl;
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
			setTitle2(getIntent().getStringExtra(EXTRA_TITLE));
		}

		// The cookies are synced for the final URL before loadUrl, so the first request carries
		// the session.
		ApiHttpClient.syncCookiesToWebView(this, currentUrl,
				ApiHttpClient.cookieStore);
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("os", "android" + android.os.Build.VERSION.RELEASE
				+ getString(R.string.os_info));
		extraHeaders.put("version", AppInfoUtil.getVersionName(this));
		webView.loadUrl(currentUrl, extraHeaders);
		loadData();
	}

	public RelativeLayout getMainLayout() {
		return (RelativeLayout) findViewById(R.id.ad_webview_main_layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((RelativeLayout) findViewById(R.id.ad_webview_main_layout))
				.removeView(webView);
		webView.destroy();
	}

	/**
	 * 显示分享工具栏
	 */
	protected void showShareBar() {
		// The bar is built once, only after share text has been found. The isShowing check keeps
		// an open bar from being shown again. With no share text nothing happens.
		if (shareContent != null && shareBar == null) {
			shareBar = new ShareToolsBar(this, "", shareContent, "", "", true,
					new EmptyShareCallback(this));
		}
		if (shareContent != null && !shareBar.isShowing()) {
			shareBar.showAtLocation(getMainLayout(),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	class WebJsBridge {
		@JavascriptInterface
		public void processHTML(String html) {
			// 解析页面中的活动分享信息
			if (html.contains("__Activity_info_Start_")) {
				// Takes the text between the start marker and "_hiden_Info_End". For example,
				// "x__Activity_info_Start_ABC_hiden_Info_Endy" gives "ABC", which later enables
				// the share bar.
				int activityInfoStartPos = html.indexOf("__Activity_info_Start_")
						+ "__Activity_info_Start_".length();
				int activityInfoEndPos = html.indexOf("_hiden_Info_End");
				shareContent = html.substring(activityInfoStartPos,
						activityInfoEndPos);
			}

			// A page whose HTML contains "returnCode":1000 triggers autoLogin. Any exception is
			// printed and the page stays as it is.
			if (html.contains("\"returnCode\":1000")) {
				try {
					autoLogin();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	final class WebPageClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// A URL with "toolbar=1" shows the share bar if share text is already known. That bar
			// uses ShareListener, while showShareBar uses EmptyShareCallback.
			if (url.contains("toolbar=1")) {
				if (shareContent != null && shareBar == null) {
					shareBar = new ShareToolsBar(WebViewActivity.this, "",
							shareContent, "", "", true,
							new ShareListener(this));
				}
				if (shareContent != null && !shareBar.isShowing()) {
					shareBar.showAtLocation(findViewById(R.id.ad_webview_main_layout),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			} else if (url.contains("fundId=")) {
				//如果有基金进入基金详情界面
				if (url.indexOf("fundId=") != -1) {
					// Everything after "fundId=" becomes the id, including any later parameters.
					// For example, "…?fundId=000001" gives "000001".
					String fundId = url.substring(
							url.indexOf("fundId="), url.length()).replace(
							"fundId=", "");
					startActivity(new Intent(WebViewActivity.this,
							FundDetailsActivity.class)
						.putExtra("params_fundid", fundId));
				} else {
					ToastUtil.showToast(WebViewActivity.this, WebViewActivity.this
							.getResources().getString(R.string.fund_not_exist),
							Toast.LENGTH_SHORT);
				}
			}
			// The HTML extraction runs after every finished page, so shareContent reflects the
			// last page that had the markers.
			if (!webView.isHidden()) {
				view.loadUrl("javascript:window.handler.processHTML(document.body.innerHTML);");
			}
			Log.i("url", url);
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// currentUrl tracks every navigation before routing. Returning true means the web view
			// never loads the URL by itself: "showToolbar=1" URLs are not loaded at all, external
			// ones go to another app, and the rest are loaded here.
			currentUrl = url;
			// 此处判断页面是否需要分享，设置shareContent后需调用showShareBar()
			if (url.contains("showToolbar=1")) {
				showShareBar();
			}
			// 交给外部应用打开
			else if (url.contains("htffundxjb")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.w("url", url, e);
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 18 with result code 2 reads the serializable "oauth" extra. It shows a success
		// toast and saves that object through PreferencesHelper.
		if (requestCode == 18 && resultCode == 2) {
			a_2 accessToken = (a_2) data.getExtras()
					.getSerializable("oauth");
			if (accessToken.c() == 0) {
				Log.i("hck", data.getStringExtra("openid")
						+ data.getStringExtra("openkey"));
			}
			Toast.makeText(WebViewActivity.this, "登陆成功", Toast.LENGTH_SHORT)
					.show();
			PreferencesHelper.saveTencentToken(WebViewActivity.this,
					accessToken);
		}
		// super is skipped for request 19 always, and for request 21 only when the result is OK
		// and carries extras. Every other result reaches the base class.
		if (requestCode != 19
				&& !(requestCode == 21
						&& resultCode == RESULT_OK && data.getExtras() != null)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
