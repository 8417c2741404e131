package com.dradafen.mobile.ec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.view.TradePasswordDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.StubServer;
import stubserver.TradeApi;

/**
 * Runs the app under Robolectric against the back end's stand-in, started once per test JVM on a
 * loopback port and put back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public abstract class AppTestCase {

	protected StubServer server;

	@Before
	public void startServer() throws ReflectiveOperationException {
		server = StubServer.shared();
		server.reset();
		// Each test has an application of its own; the earlier tests' screens stay registered in the
		// support library's one LocalBroadcastManager, and would answer this test's broadcasts.
		Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcasts.setAccessible(true);
		broadcasts.set(null, null);
		ApiHttpClient.clearCookies();
		LoginStatus.getInstance().clear();
		NotificationInfoManager.instance = null;
		ApiClient.bankCardCount = 1;
		ToastUtil.fundDetailMap = null;
	}

	/** Lets this test's requests end within it, so that no late answer reaches the next test. */
	@After
	public void finishRequests() {
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
	}

	/** Idles the main looper until the condition holds, letting background requests finish. */
	protected void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the step with the app's server address at a closed port, as with the network down. */
	protected static void offline(Runnable step) {
		String url = BaseDataSource.baseUrl;
		BaseDataSource.baseUrl = "http://127.0.0.1:9/mobileEC/";
		try {
			step.run();
		} finally {
			BaseDataSource.baseUrl = url;
		}
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** Starts the activity that the given one asked to start, with the intent it gave. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", next != null);
		assertTrue("started " + next.getComponent(), type.getName().equals(next.getComponent().getClassName()));
		return start(type, next);
	}

	/** Waits until the activity starts a screen of this type, then starts it. */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
				&& type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
		return startNext(from, type);
	}

	/** Hands the result of the finished screen back to the screen that started it. */
	protected static void returnResult(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the trade password into the dialog the trade opened; returns the dialog's text. */
	protected String tradePassword(String password) {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TradePasswordDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = String.join("|", texts(dialog.getWindow().getDecorView()));
		EditText input = (EditText) dialog.findViewById(R.id.trade_pop_password_et);
		input.setText(password);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		return text;
	}

	protected void waitText(Activity activity, String text) {
		try {
			waitUntil(() -> screenText(activity).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("no " + text + " on " + screenText(activity));
		}
	}

	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	protected static String popupText() {
		return String.join("|", texts(popup().getContentView()));
	}

	/** Taps the row that shows the text in the screen's lists. */
	protected static void tapRow(Activity activity, String text) {
		ListView list = listShowing(activity.getWindow().getDecorView(), text);
		assertTrue("no row shows " + text + ": " + screenText(activity), list != null);
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (texts(child).stream().anyMatch(t -> t.contains(text))) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
		}
	}

	protected static ListView listShowing(View view, String text) {
		if (view instanceof ListView && texts(view).stream().anyMatch(t -> t.contains(text))) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The named fields of the newest trade record on the stand-in, joined by "|". */
	protected String lastTrade(String... keys) {
		JsonArray trades = TradeApi.trades(server);
		JsonObject trade = trades.get(trades.size() - 1).getAsJsonObject();
		StringBuilder out = new StringBuilder();
		for (String key : keys) {
			out.append(out.length() > 0 ? "|" : "").append(Json.str(trade, key));
		}
		return out.toString();
	}

	/**
	 * Logs in through the login screen as a user does: account, password, the login button; waits
	 * until the app holds the login state. Returns the login screen (which goes on to its next step).
	 */
	protected LoginActivity login(String account, String password) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_username_et)).setText(account);
		((EditText) login.findViewById(R.id.login_password_et)).setText(password);
		login.findViewById(R.id.login_bt).performClick();
		waitUntil(() -> PreferencesHelper.getBooleanPreference(login, "preferences_login_states"));
		return login;
	}

	/** Every visible text on the screen, in layout order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The visible view that shows exactly this text. */
	protected static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static View clickable(Activity activity, String text) {
		return clickable(activity.getWindow().getDecorView(), text);
	}

	/** The view that shows this text, or the nearest one above it that takes clicks. */
	protected static View clickable(View root, String text) {
		View view = find(root, text);
		assertTrue("no view shows " + text, view != null);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		return view;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses the button of the newest alert dialog. */
	protected static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pulls the list down from its top, as a finger does, to refresh it. */
	protected static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 1200; y += 60) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
	}

	protected static String screenText(Activity activity) {
		return String.join("|", texts(activity.getWindow().getDecorView()));
	}
}
