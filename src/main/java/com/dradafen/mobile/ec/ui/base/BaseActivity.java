/*
 * Base for the app's screens: onCreate installs a customised action bar, an optional
 * swipe-right-to-go-back gesture and an image loader, then runs initView and initData and
 * registers logout and login-succeeded receivers that stay until onDestroy. Subclasses override
 * initView/initData or the simpler initViews/loadData hooks. Session handling runs through
 * autoLogin and loginAndNavigate, which either post the saved credentials or open LoginActivity
 * under request code 2, and a successful login through LoginActivity ends in onLoginSucceeded,
 * which clears caches, broadcasts the change and reloads data. onPause and onResume together time
 * a gesture-password lock, and handleErrorCode maps server error codes to re-login, backup URLs or
 * trade-password setup.
 */
package com.dradafen.mobile.ec.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.talmetec.Analytics;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.service.SyncService;
import com.dradafen.mobile.ec.ui.LoadingActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.login.GpLoginActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.ActivityImageLoader;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ScreenUtil;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends SherlockFragmentActivity implements
		ActivityCallbacks {

	/**
	 * Registered only between onResume and onPause, so re-login requests from fragments reach just
	 * the foreground activity.
	 */
	private BroadcastReceiver fragmentReceiver = new ReloginReceiver(this);

	private BroadcastReceiver logoutReceiver = new FinishActivityReceiver(this);

	/**
	 * Also hears the broadcast this class sends itself near the end of onLoginSucceeded.
	 */
	public BroadcastReceiver loginSucceedReceiver = new ReloadActivityReceiver(this);

	/**
	 * Static, so all instances share one value; each onCreate overwrites it with a third of the
	 * screen width, e.g. 360 on a 1080-wide screen.
	 */
	private static int swipeDistance;

	protected ActivityImageLoader imageLoader;

	/**
	 * Stays null when isSwipeBackEnabled returns false, which dispatchTouchEvent checks for.
	 */
	public GestureDetector gestureDetector;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.setLogEnabled(true);
		// Replaces the standard home icon and title with the actionbar_customized layout, which
		// the button and title helpers below search by id.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			LayoutInflater inflater = LayoutInflater.from(this);
			View custom = inflater.inflate(R.layout.actionbar_customized, null);
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT,
					Gravity.CENTER);
			getSupportActionBar().setCustomView(custom, params);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
		}
		swipeDistance = ToastUtil.getScreenWidth(this) / 3;
		if (isSwipeBackEnabled())
			gestureDetector = new GestureDetector(this, new SwipeBackListener());
		imageLoader = new ActivityImageLoader(this,
				R.drawable.img_default_place_holder)
				.setFadeIn(ScreenUtil.isFadeInEnabled());
		initView();
		// Only error code 10003 from this first load triggers automatic re-login; any other
		// ApiException is printed and dropped.
		try {
			initData();
		} catch (ApiException e) {
			e.printStackTrace();
			if (e.getCode() == 10003) {
				autoLogin();
			}
		}
		// These two stay registered until onDestroy, so activities in the background also hear
		// logout and login broadcasts.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				logoutReceiver, new IntentFilter(
						"intent_filter_message_logout"));
		LocalBroadcastManager.getInstance(this).registerReceiver(
				loginSucceedReceiver,
				new IntentFilter(
						"intent_filter_message_login_succeed"));
	}
	
	/**
	 * 初始化界面；子类实现 initView 或 initViews
	 */
	@Override
	public void initView() {
		initViews();
	}

	public void initViews() {
	}

	/**
	 * 初始化数据；子类实现 initData 或 loadData
	 */
	@Override
	public void initData() throws ApiException {
		loadData();
	}

	public void loadData() throws ApiException {
	}

	/**
	 * Any view passed in must carry the same ids as actionbar_customized, or the left, right and
	 * title helpers find nothing and return early.
	 */
	public void setCustomView(View custom){
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		getSupportActionBar().setCustomView(custom, params);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	protected boolean isSwipeBackEnabled() {
		return true;
	}

	class SwipeBackListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// Any exception while reading the two events is swallowed and reported as not handled.
			try {
				float temp = e2.getX() - e1.getX();
				// Only a rightward fling counts: with swipeDistance 360, a 400 px move at 250 px/s
				// goes back, while a leftward, shorter or slower fling does not.
				if (temp > swipeDistance && Math.abs(velocityX) > 200) {
					onBackPressed();
					return true;
				}
			} catch (Exception e) {
				return false;
			}
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A consumed fling stops here, so child views never receive that event.
		if (gestureDetector != null && gestureDetector.onTouchEvent(ev))
			return true;
		return super.dispatchTouchEvent(ev);
	}

	public void hideLeftButton() {
		Button btn = (Button) findViewById(R.id.btn_actionbar_left);
		if (btn == null)
			return;
		// INVISIBLE rather than GONE keeps the button's layout space.
		btn.setVisibility(View.INVISIBLE);
		btn.setText(null);
		btn.setOnClickListener(null);
	}

	public void showLeftBackButton() {
		Button btn = (Button) findViewById(R.id.btn_actionbar_left);
		if (btn == null)
			return;
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new HomeBackClickListener(this));
	}

	/**
	 * Shows the image variant and hides the left text button and its red dot.
	 */
	public void setLeftImageButton(int drawableId, OnClickListener listener) {
		ImageButton btn = (ImageButton) findViewById(R.id.ibtn_actionbar_left);
		if (btn == null)
			return;
		btn.setVisibility(View.VISIBLE);
		btn.setImageResource(drawableId);
		btn.setOnClickListener(listener);
		findViewById(R.id.btn_actionbar_left).setVisibility(View.GONE);
		findViewById(R.id.reddot_actionbar_left).setVisibility(View.GONE);
	}

	public void setLeftImageButtonWithDot(int drawableId,
			OnClickListener listener, boolean hasNews) {
		// The dot is only ever made visible here after setLeftImageButton hid it, so passing false
		// leaves it hidden.
		setLeftImageButton(drawableId, listener);
		if (hasNews)
			findViewById(R.id.reddot_actionbar_left).setVisibility(
					View.VISIBLE);
	}

	public void setRightTextButtonRes(int text, OnClickListener listener) {
		setRightTextButton(getString(text), listener);
	}

	public void setRightTextButton(String text, OnClickListener listener) {
		Button btn = (Button) findViewById(R.id.btn_actionbar_right);
		if (btn == null)
			return;
		btn.setVisibility(View.VISIBLE);
		btn.setText(text);
		// shrink the text size for longer labels
		switch (text.length()) {
		case 3:
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			break;
		case 4:
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			break;
		case 5:
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			break;
		default:
			break;
		}
		btn.setOnClickListener(listener);
		findViewById(R.id.ibtn_actionbar_right).setVisibility(View.GONE);
		findViewById(R.id.reddot_actionbar_right).setVisibility(View.GONE);
	}

	public void setRightImageButton(int drawableId, OnClickListener listener) {
		ImageButton btn = (ImageButton) findViewById(R.id.ibtn_actionbar_right);
		if (btn == null)
			return;
		btn.setVisibility(View.VISIBLE);
		btn.setImageResource(drawableId);
		btn.setOnClickListener(listener);
		findViewById(R.id.btn_actionbar_right).setVisibility(View.GONE);
		findViewById(R.id.reddot_actionbar_right).setVisibility(View.GONE);
	}

	public void setRightImageButtonWithDot(int drawableId,
			OnClickListener listener, boolean hasNews) {
		setRightImageButton(drawableId, listener);
		if (hasNews)
			findViewById(R.id.reddot_actionbar_right).setVisibility(
					View.VISIBLE);
	}

	public void hideRightButton() {
		Button btn = (Button) findViewById(R.id.btn_actionbar_right);
		if (btn == null)
			return;
		btn.setVisibility(View.INVISIBLE);
		btn.setText(null);
		btn.setOnClickListener(null);
	}

	public void setTitleRes(int res) {
		setTitleWithIcon(getString(res), null);
	}

	public void setTitle2(String title) {
		setTitleWithIcon(title, null);
	}

	/**
	 * Inflates a fresh action bar layout on every call and replaces the old one, so buttons
	 * configured earlier are lost; set the title first and the buttons after. The left button
	 * always ends up shown and wired to back.
	 */
	@SuppressLint("InflateParams")
	public void setTitleWithIcon(String title, Drawable icon) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View custom = inflater.inflate(R.layout.actionbar_customized, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		getSupportActionBar().setCustomView(custom, params);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		TextView text = (TextView) findViewById(R.id.title_actionbar);
		if (text != null) {
			text.setVisibility(View.VISIBLE);
			// setCompoundDrawables only draws a drawable whose bounds are set; a null icon clears
			// any end drawable.
			if (icon != null)
				icon.setBounds(0, 0, icon.getMinimumWidth(),
						icon.getMinimumHeight());
			text.setCompoundDrawables(null, null, icon, null);
			text.setCompoundDrawablePadding(getResources()
					.getDimensionPixelOffset(R.dimen.padding_medium));
			text.setText(title);
		}
		Button btn = (Button) findViewById(R.id.btn_actionbar_left);
		if (btn == null)
			return;
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new ActionBarLeftClickListener(this));
	}

	public void setTitleClickListener(OnClickListener listener) {
		TextView text = (TextView) findViewById(R.id.title_actionbar);
		if (text == null)
			return;
		text.setOnClickListener(listener);
	}

	public View getActionBarCustomView() {
		return getSupportActionBar().getCustomView();
	}

	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				fragmentReceiver);
		super.onPause();
		Analytics.onPause(this);
		// Records when a logged-in user with the gesture password on leaves a screen; loading and
		// login screens are excluded so they never start the lock timer.
		if (PreferencesHelper.getBooleanPreference(this,
				"preferences_login_states")
				&& PreferencesHelper.getBooleanPreference(this,
						"graphicpwd_function")
				&& !(this instanceof LoadingActivity)
				&& !(this instanceof LoginActivity)) {
			PreferencesHelper.savePreference(this,
					"record_background_time", System.currentTimeMillis());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(
				fragmentReceiver,
				new IntentFilter(
						"intent_filter_message_fragment_to_activity"));
		checkGraphicPasswordLock();
	}

	private void checkGraphicPasswordLock() {
		// 开启了手势密码
		if (PreferencesHelper.getBooleanPreference(this,
				"preferences_login_states")
				&& PreferencesHelper.getBooleanPreference(this,
						"graphicpwd_function")
				&& !(this instanceof LoadingActivity)
				&& !(this instanceof LoginActivity)) {
			// With no recorded time the default is now, so the elapsed time is 0 and no lock
			// appears.
			long time = Long.valueOf(PreferencesHelper.getLongPreference(this,
					"record_background_time", System.currentTimeMillis()));
			//锁定时间超过60S
			if((System.currentTimeMillis() - time)/ 1000  >= 60){
				PreferencesHelper.savePreference(this,
						"record_background_time", System.currentTimeMillis());
				Intent intent = new Intent(this, GpLoginActivity.class);
				intent.putExtra(GpLoginActivity.targetTypeParam, 1);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				logoutReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				loginSucceedReceiver);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition only takes effect right after the finish or start call, so
		// each close slides out to the right.
		overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		// Launches that go through this overload get the left-push animation.
		super.startActivityForResult(intent, requestCode, options);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Created lazily by showLoadingDialog and reused for later calls.
	 */
	private LoadingDialog loadingDialog;

	public interface DismissCallback {
		void onDismiss();
	}

	public void showLoadingDialog(String message, ApiClient.LoadingCallback callback) {
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(this);
		loadingDialog.show(message, loadingDialog, callback);
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	public void updateLoadingMessage(String message) {
		if (loadingDialog == null)
			return;
		loadingDialog.setMessage(message);
	}

	/**
	 * Requires showLoadingDialog to have run at least once, since loadingDialog is used directly.
	 */
	public void setOnDismissCallback(DismissCallback callback) {
		loadingDialog.setOnDismissListener(new DialogDismissListener(this, callback));
	}

	/**
	 * Builds fragment arguments from an intent: the data URI under _uri plus all extras; extras
	 * are copied last, so an extra named _uri wins. A null intent gives an empty Bundle.
	 */
	public static Bundle extractIntentBundle(Intent intent) {
		Bundle args = new Bundle();
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				args.putParcelable("_uri", uri);
			}
			Bundle extras = intent.getExtras();
			if (extras != null) {
				args.putAll(extras);
			}
		}
		return args;
	}

	public ActivityImageLoader getImageLoader() {
		return imageLoader;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 is the one loginAndNavigate and logout use for LoginActivity, so a
		// successful return runs the post-login work; all other results, including code 6 from the
		// trade-password screen, go to super.
		if (requestCode == 2
				&& resultCode == Activity.RESULT_OK) {
			onLoginSucceeded();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void autoLogin() {
		loginAndNavigate(null);
	}

	/**
	 * With saved credentials it posts them to the login service and hands targetPage to
	 * LoginCallback; without them it opens LoginActivity for a result with targetPage as an extra.
	 * autoLogin passes null for no target.
	 */
	public void loginAndNavigate(String targetPage) {
		if (PreferencesHelper.hasSavedCredentials(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			String account = PreferencesHelper.getStringPreference(this,
					"account");
			String password = PreferencesHelper.getStringPreference(this,
					"password");
			
			params.put("certNum", account);
			params.put("password", password);
			ApiClient.httpPost(this, "services/account/login", params, true,
					new LoginCallback(this, targetPage));
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("param_type_target_page", targetPage);
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * 重新登录后读取刚保存的登录状态：已登录时从现在起重新计算手势密码的锁定时间
	 */
	void readSavedUiPreferences() {
		if (PreferencesHelper.getBooleanPreference(this, "preferences_login_states")) {
			PreferencesHelper.savePreference(this, "record_background_time", System.currentTimeMillis());
		}
	}

	/**
	 * Runs in order: clear cached fund data, request notifications, tell fragments with message
	 * code 2, send the app-wide update list fragments listen for, maybe start syncing, announce
	 * login success locally, then reload data.
	 */
	protected void onLoginSucceeded() {
		UserCacheDataSource.clearAllFundsCache(this);
		NotificationInfoManager.getInstance().requestNotification(this);
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent(
						"intent_filter_message_activity_to_fragment")
						.putExtra("param_intent_message_code", 2));
		sendBroadcast(new Intent("intent_filter_message_ecquery_update"));
		double mCurrentListVersion = PreferencesHelper.getDoublePreference(
				this,
				"preferences_current_app_list_version", 1L);
		// Defaults are 1 for the current version and -1 for the uploaded one, so with nothing
		// stored the sync service starts.
		if (PreferencesHelper.getDoublePreference(this,
				"preferences_uploaded_app_list_version", -1L) < mCurrentListVersion) {
			startService(new Intent(this, SyncService.class));
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("intent_filter_message_login_succeed"));
		
		try {
			initData();
		} catch (ApiException e) {
			e.printStackTrace();
			if (e.getCode() == 10003) {
				autoLogin();
			}
		}
	}

	/**
	 * Clears the session, then opens LoginActivity under request code 2 so a successful login
	 * comes back through onActivityResult.
	 */
	public void logout() {
		clearUserSession();
		startActivityForResult(new Intent(this, LoginActivity.class), 2);
	}

	/**
	 * The logout call is posted before the cookies and saved credentials are wiped, and
	 * bankCardCount is set back to 1.
	 */
	protected void clearUserSession() {
		ApiClient.httpPostLog(this, "services/account/logout",
				new HashMap<String, Object>(), true, new LogoutCallback(this));
		ToastUtil.clearAllCaches(this);
		PreferencesHelper.clearCredentials(this);
		if (ApiHttpClient.cookieStore != null) {
			ApiHttpClient.cookieStore.clear();
		}
		ApiClient.bankCardCount = 1;
	}

	/**
	 * Returns true for codes handled here: 1000 starts automatic re-login, 10006 points the static
	 * base URLs at the backup ones for every later request, 55555 and 55556 toast and open
	 * trade-password setup. Any other code shows the message as a toast and returns false.
	 */
	public boolean handleErrorCode(int errorCode, String errorMessage) {
		boolean handled = true;
		switch (errorCode) {
		case 1000:
			autoLogin();
			break;
		case 10006:
			BaseDataSource.secureBaseUrl = BaseDataSource.secureOnlineBackupUrl;
			BaseDataSource.baseUrl = BaseDataSource.onlineBackupUrl;
			break;

		case 55555:
		case 55556:
			openSetTradePassword(errorMessage);
			break;
		default:
			handled = false;
			ToastUtil.showToast(this, errorMessage, Toast.LENGTH_LONG);
			break;
		}
		return handled;
	}

	private void openSetTradePassword(String errorMessage) {
		ToastUtil.showToast(this, errorMessage, Toast.LENGTH_LONG);
		startActivityForResult(new Intent(this,
				SetTradePasswordActivity.class), 6);
	}
	
	protected void closeSelf(){
		finish();
	}
}
