/*
 * Shows the success screen after a user operation. It fills HTML content, a title and an optional
 * message from the intent extras. It optionally loads a URL in a web view, sending the shared
 * cookies plus "os" and "version" headers. Two title strings add behaviour: the credit-add title
 * requests account info, and the pledge-loan title shows a second button. The back key is
 * disabled. onActivityResult chains follow-up screens: request 9 leads to either the main screen
 * or the trade-password screen (request 6), and a successful request 6 opens card management.
 */
package com.dradafen.mobile.ec.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.CardMgrActivity;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.AppInfoUtil;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.dradafen.mobile.ec.widget.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作成功界面
 */
public class UserOperationSucceedActivity extends BaseActivity {

	private TextView infoText;
	private Button tradeButton;
	private ProgressWebView webView;
	/**内容::用户文字信息*/
	public static String EXTRA_CONTENT = "param_content";
	/**标题::请传String类型*/
	public static String EXTRA_TITLE = "param_title";
	/**提示信息::请传String类型*/
	public static String EXTRA_MSG = "param_msg";
	/**URL::WebView内容*/
	public static String EXTRA_URL = "param_url";
	/**TextView :: 提示信息*/
	private TextView msgText;
	/**定期还款绑定按钮*/
	Button autoRepayButton;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initView() {
		setContentView(R.layout.activity_trade_succeed);
		tradeButton = (Button) findViewById(R.id.trade_succeed_bt);
		autoRepayButton = (Button) findViewById(R.id.trade_succeed_autorepay_bt);
		infoText = (TextView) findViewById(R.id.trade_succeed_info);
		msgText = (TextView) findViewById(R.id.succeed_msg);
		
		webView = (ProgressWebView) findViewById(R.id.succeed_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new JsHandler(), "handler");
		webView.setWebViewClient(new SucceedWebViewClient());

	}

	@Override
	public void initData() throws ApiException {
		// When there are no extras, the content, title and message are all skipped. The URL check
		// below still runs, because getStringExtra returns null for a missing extra.
		if (getIntent().getExtras() != null) {
			infoText.setText(Html.fromHtml(getIntent().getExtras().getString(EXTRA_CONTENT)));
			setTitle2(getIntent().getExtras().getString(EXTRA_TITLE));
			hideLeftButton();
			// The title text is compared with string resources, so the caller must pass exactly
			// those strings to get the account request or the pledge buttons.
			if (getString(R.string.credit_add_succeed_title).equals(getIntent().getExtras().getString(EXTRA_TITLE))) {
				requestAccountInfo();
			}
			if(getString(R.string.fund_pledge_loan_succeed_title).equals(getIntent().getExtras().getString(EXTRA_TITLE))){
				showPledgeButtons();
			}
			
			// A message containing "升级说明" gets a clickable tail and a click listener. Any other
			// message is rendered as HTML.
			if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_MSG))) {
				String msg = getIntent().getStringExtra(EXTRA_MSG);
				msgText.setVisibility(View.VISIBLE);
				if(msg.contains("升级说明")){
				    showClickableMsg(msg);
				}else{
				    msgText.setText(Html.fromHtml(msg));
				}
			} 
		}
		// The cookies are synced for this URL before loadUrl, so the first request carries the
		// shared session.
		if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL))) {
			webView.setVisibility(View.VISIBLE);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			ApiHttpClient.syncCookiesToWebView(this, getIntent().getStringExtra(EXTRA_URL), ApiHttpClient.cookieStore);
			Map<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders.put("os", "android" + android.os.Build.VERSION.RELEASE + getString(R.string.os_info));
			extraHeaders.put("version", AppInfoUtil.getVersionName(this));
			webView.loadUrl(getIntent().getStringExtra(EXTRA_URL), extraHeaders);
		}
		tradeButton.setOnClickListener(new SucceedConfirmClickListener(this));
		// Runs on every open, including when requestAccountInfo has already posted to the same
		// endpoint. The reply goes to EmptySuccessCallback.
		fetchAccountStatus();
	}

	/**
	 * 请求账户信息，结果由回调处理
	 */
	private void requestAccountInfo() {
		// Sends the request through httpPostLog. CanCreditRepayCallback handles the reply with
		// this activity.
		ApiClient.httpPostLog(this, "services/account/account", null, false, new CanCreditRepayCallback(this));
	}

	
	
	//定期还款按钮显示
	private void showPledgeButtons(){
		
		autoRepayButton.setVisibility(View.VISIBLE);
		tradeButton.setText(getString(R.string.fund_pledge_loan_succeed_btn_return));
		autoRepayButton.setText(getString(R.string.fund_pledge_loan_succeed_btn_realtime));
		autoRepayButton.setOnClickListener(new SucceedCloseClickListener(this));
	}

	/**
	 * 显示邀请注册弹出框
	 */
	final void showInviteDialog() {
		// The positive button goes to TradePasswordDialogListener and the negative button to
		// GraphicPasswordDialogListener, both given this activity.
		new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.inviter_succeed_dialog_title).setMessage(R.string.register_succeed_dialog_message)
				.setPositiveButton(R.string.bank_add_txt_title, new TradePasswordDialogListener(this)).setNegativeButton(R.string.register_succeed_dialog_btn_Negative, new GraphicPasswordDialogListener(this)).create().show();
	}

	/**
	 * 将提示信息末尾的文字设为可点击样式
	 */
	private void showClickableMsg(String msg){

		SpannableStringBuilder style = new SpannableStringBuilder(msg);
		style.setSpan(new NoOpClickableSpan(UserOperationSucceedActivity.this), msg.length() - 5, msg.length() - 1,
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msgText.setText(style);
		msgText.setOnClickListener(new WebViewLinkClickListener(UserOperationSucceedActivity.this));
	
	}
	
	/**
	 * 拉取开户状态
	 */
	private void fetchAccountStatus() {
		ApiClient.httpPost(this, "services/account/account", null, false, new EmptySuccessCallback(this));
	}

	class JsHandler {
		

	}

	final class SucceedWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// The script is injected only while the web view is not hidden, and it hands the page
			// body to the registered handler.
			if (!webView.isHidden()) {
				view.loadUrl("javascript:window.handler.processHTML(document.body.innerHTML);");
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load, so the page is not shown.
			handler.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK acts. super is always called afterwards.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 6, the trade-password screen, opens card management flagged as coming from
			// registration and then closes this screen.
			case 6:
				startActivity(new Intent(this, CardMgrActivity.class).putExtra("param_is_from_register", true));
				finish();
				break;
			case 9:
				if (data != null && data.getExtras() != null) {
					// A target type of 0 goes to the main screen. Any other value starts the
					// trade-password screen as request 6, which comes back to the case above.
					if (data.getExtras().getInt(SetGraphicPasswordActivity.targetTypeParam) == 0) {
						startActivity(new Intent(this, MainActivity.class));
						finish();
					} else {
						Intent intent = new Intent(this, SetTradePasswordActivity.class);
						startActivityForResult(intent, 6);
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The back key does nothing, so the user can leave only through the screen's buttons.
		return;
	}
}
